/*
 * Decodes a SettingsHolder, which has no ControllerResponse part. A single presence flag guards a
 * Schedule filled by GuildReader.readFields. The holder goes to service.game.handle either way,
 * with its settings unset when the flag is false.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads exactly one boolean when the settings are absent.
 */
public class SettingsHolderReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        SettingsHolder settingsHolder = new SettingsHolder();

        if (dataInputStream.readBoolean()){
            Schedule schedule = new Schedule();
            GuildReader.readFields(schedule, dataInputStream);
            settingsHolder.setSettings(schedule);
        }
        service.game.handle(settingsHolder);
    }

    final PacketHandler service;

    public SettingsHolderReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
