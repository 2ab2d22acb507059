/*
 * Starts the servers and the game, prints the game's description, then, when the steps property
 * names a file, reads it line by line and drives the game with each step. Blank lines and lines
 * starting with # are skipped. The first word picks the action and the rest of the line is its
 * argument. An unknown word or a malformed step throws and ends the run, and the finally block
 * closes the servers in every case.
 */
package com.app.lszb;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.Servers;

/**
 * The start command (see README): runs the game under Robolectric against the stand-in servers and
 * plays a steps file, one step a line: tap X Y, drag X1 Y1 X2 Y2, type TEXT, key back, wait MS,
 * shot NAME. After each step it prints the top screen and any dialog text. The steps file is given
 * by -Dsteps=FILE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScreen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameHost {

	/**
	 * Runs after the test whether it passed or failed, so the console is restored through Game
	 * before anything else in the JVM prints.
	 */
	@After
	public void restoreConsole() {
		Game.restoreConsole();
	}

	@Test
	public void play() throws IOException {
		// The servers come up before Game.start, the same order JobTest keeps.
		Servers servers = Servers.start();
		try {
			Game game = Game.start();
			Game.console.println("started: " + game.describe());
			String steps = System.getProperty("steps");
			if (steps == null || steps.isEmpty())
				return;
			try (BufferedReader in = new BufferedReader(new FileReader(steps))) {
				for (String line; (line = in.readLine()) != null;) {
					line = line.trim();
					if (line.isEmpty() || line.startsWith("#"))
						continue;
					// The limit of 2 keeps the argument whole: "type hello world" splits into
					// "type" and "hello world", so typed text keeps its spaces.
					String[] word = line.split("\\s+", 2);
					switch (word[0]) {
					case "tap":
						// A tap or drag with too few numbers fails with an index error, and a word
						// that is not a number fails with NumberFormatException.
						String[] xy = word[1].split("\\s+");
						game.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
						break;
					case "drag":
						String[] to = word[1].split("\\s+");
						game.drag(Integer.parseInt(to[0]), Integer.parseInt(to[1]), Integer.parseInt(to[2]), Integer.parseInt(to[3]));
						break;
					case "type":
						game.type(word.length > 1 ? word[1] : "");
						break;
					case "key":
						game.back();
						break;
					case "wait":
						game.pump(Long.parseLong(word[1]));
						break;
					case "shot":
						game.shot(word[1]);
						break;
					default:
						throw new IllegalArgumentException("unknown step: " + line);
					}
					Game.console.println(line + " -> " + game.describe());
				}
			}
		} finally {
			servers.close();
		}
	}
}
