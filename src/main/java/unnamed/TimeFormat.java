/*
 * Formats seconds as zero-padded clock strings, and large counts with a 万 suffix.
 */
package unnamed;

public class TimeFormat {

	/**
	 * Always gives three fields: 3725 gives 01:02:05, and hours above 99 keep all their digits.
	 */
	public static String formatHms(long time) {
		long h = time / 3600;
		long m = time % 3600 / 60;
		long s = time % 3600 % 60;
		String hs = "";
		String ms = "";
		String ss = "";
		if (h >= 10) {
			hs += h;
		} else {
			hs += "0" + h;
		}
		if (m >= 10) {
			ms += m;
		} else {
			ms += "0" + m;
		}
		if (s >= 10) {
			ss += s;
		} else {
			ss += "0" + s;
		}
		return hs + ":" + ms + ":" + ss;
	}

	public static String formatTime(long time) {
		long h = time / 3600;
		long m = time % 3600 / 60;
		long s = time % 3600 % 60;
		String hs = "";
		String ms = "";
		String ss = "";

		if (h >= 10) {
			hs += h;
		} else {
			hs += "0" + h;
		}
		if (m >= 10) {
			ms += m;
		} else {
			ms += "0" + m;
		}
		if (s >= 10) {
			ss += s;
		} else {
			ss += "0" + s;
		}
		// Under an hour the hours field is dropped, so 125 gives 02:05.
		if (h > 0) {
			return hs + ":" + ms + ":" + ss;
		} else {
			return ms + ":" + ss;
		}
	}

	public static String formatCount(long count) {
		// From one million up, the count is divided by 10000 and truncated, so 1234567 gives 123万;
		// 999999 stays 999999.
		if (count >= 1000000) {
			long wan = count / 10000;
			return wan + "万";
		} else {
			return String.valueOf(count);
		}
	}

}
