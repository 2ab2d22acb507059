/*
 * Builds MediaPlayer-backed sounds from a numeric type, using the Context stored by init, so init
 * must run before createPlayer or createSound.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.app.lszb.baidu.R;

public class SoundManager
{
	private static Context context;

	/**
	 * Types 0 to 18 each select one raw resource; any other type returns null without creating a
	 * player, and MediaPlayer.create can itself return null if the resource cannot be prepared.
	 */
	static MediaPlayer createPlayer(int type)
	{
		MediaPlayer player = null;
		int res;
		switch (type)
		{
			case 0:
			{
				res = R.raw.login;
				break;
			}
			case 1:
			{
				res = R.raw.town;
				break;
			}
			case 2:
			{
				res = R.raw.battle;
				break;
			}
			case 3:
			{
				res = R.raw.building_construction;
				break;
			}
			case 4:
			{
				res = R.raw.building_complete;
				break;
			}
			case 5:
			{
				res = R.raw.arrow;
				break;
			}
			case 6:
			{
				res = R.raw.big_arrow;
				break;
			}
			case 7:
			{
				res = R.raw.rock;
				break;
			}
			case 8:
			{
				res = R.raw.dead_house;
				break;
			}
			case 9:
			{
				res = R.raw.move_house;
				break;
			}
			case 10:
			{
				res = R.raw.fight;
				break;
			}
			case 11:
			{
				res = R.raw.equip_up;
				break;
			}
			case 12:
			{
				res = R.raw.click;
				break;
			}
			case 13:
			{
				res = R.raw.stage_switch;
				break;
			}
			case 14:
			{
				res = R.raw.box;
				break;
			}
			case 15:
			{
				res = R.raw.attack1;
				break;
			}
			case 16:
			{
				res = R.raw.effect1;
				break;
			}
			case 17:
			{
				res = R.raw.win;
				break;
			}
			case 18:
			{
				res = R.raw.lose;
				break;
			}
			default:
			{
				res = -1;
			}
		}
		if (res != -1)
		{
			player = MediaPlayer.create(context, res);
		}
		return player;
	}

	// Stores the context and sets the music volume to two fifths of its maximum
	public static void init(Context context)
	{
		SoundManager.context = context;
		AudioManager am = (AudioManager)SoundManager.context.getSystemService(Context.AUDIO_SERVICE);
		// Integer arithmetic: a maximum of 15 gives 30 / 5 = 6; flag 0 sets the volume without
		// showing any volume UI.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2 / 5, 0);
	}

	public static boolean isSupported()
	{
		return true;
	}

	/**
	 * The type becomes the sound's id, which MediaPlayerSound uses to rebuild its player after an
	 * error; null is returned when no player was made.
	 */
	public static Sound createSound(int type)
	{
		Sound sound = null;
		MediaPlayer player = createPlayer(type);
		if (player != null)
		{
			sound = new MediaPlayerSound(type, player);
		}
		return sound;
	}
}
