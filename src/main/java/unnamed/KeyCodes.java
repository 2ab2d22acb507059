/*
 * Maps raw key codes to single-bit flags: the soft-key codes -1 to -7 and the character codes of
 * '#', '*' and the ten digits each get a different power of two, so no two keys share a bit and
 * several flags can be ORed into one int.
 */
package unnamed;

public class KeyCodes implements KeyMapper
{
	private final int softKey1;

	private final int softKey2;

	private final int softKey3;

	private final int softKey4;

	private final int softKey5;

	private final int softKey6;

	private final int softKey7;

	private final int keyPound;

	private final int keyStar;

	private final int keyDigit0;

	private final int keyDigit1;

	private final int keyDigit2;

	private final int keyDigit3;

	private final int keyDigit4;

	private final int keyDigit5;

	private final int keyDigit6;

	private final int keyDigit7;

	private final int keyDigit8;

	private final int keyDigit9;

	/**
	 * The fields hold the same codes that mapKey matches as literals.
	 */
	public KeyCodes()
	{
		softKey1 = -1;
		softKey2 = -2;
		softKey3 = -3;
		softKey4 = -4;
		softKey5 = -5;
		softKey6 = -6;
		softKey7 = -7;
		keyPound = '#';
		keyStar = '*';
		keyDigit0 = '0';
		keyDigit1 = '1';
		keyDigit2 = '2';
		keyDigit3 = '3';
		keyDigit4 = '4';
		keyDigit5 = '5';
		keyDigit6 = '6';
		keyDigit7 = '7';
		keyDigit8 = '8';
		keyDigit9 = '9';
	}

	// Maps a raw key code to its bit flag
	@Override
	public int mapKey(int val)
	{
		// Digits '0' to '9' take 1 to 512 in order, soft keys -1 to -7 take 1024 to 65536, '*'
		// takes 131072 and '#' 262144; any other code gives 0. Example: '3' gives 8.
		int r;
		switch (val)
		{
			case -1:
			{
				r = 1024;
				break;
			}
			case -2:
			{
				r = 2048;
				break;
			}
			case -3:
			{
				r = 4096;
				break;
			}
			case -4:
			{
				r = 8192;
				break;
			}
			case -5:
			{
				r = 16384;
				break;
			}
			case -6:
			{
				r = 32768;
				break;
			}
			case -7:
			{
				r = 65536;
				break;
			}
			case '#':
			{
				r = 262144;
				break;
			}
			case '*':
			{
				r = 131072;
				break;
			}
			case '0':
			{
				r = 1;
				break;
			}
			case '1':
			{
				r = 2;
				break;
			}
			case '2':
			{
				r = 4;
				break;
			}
			case '3':
			{
				r = 8;
				break;
			}
			case '4':
			{
				r = 16;
				break;
			}
			case '5':
			{
				r = 32;
				break;
			}
			case '6':
			{
				r = 64;
				break;
			}
			case '7':
			{
				r = 128;
				break;
			}
			case '8':
			{
				r = 256;
				break;
			}
			case '9':
			{
				r = 512;
				break;
			}
			default:
			{
				r = 0;
			}
		}
		return r;
	}
}
