/*
 * Reads one packet: it fills a new EmptyResponse from the stream with ControllerResponse.read,
 * then passes it to the onR method of the handler's game field.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class FieldDataReader implements IReader{
	final PacketHandler game;

	//构造方法。
	public FieldDataReader(PacketHandler game){
		super();
		this.game=game;
	}

	//读取一次完整的数据包，并交给响应处理对象。
	@Override
	public void read(DataInputStream in) throws IOException{
		EmptyResponse res=new EmptyResponse();
		//读取响应数据。
		ControllerResponse.read(res,in);
		game.game.onR(res);
	}
}
