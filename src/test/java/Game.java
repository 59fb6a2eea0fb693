import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import processing.core.PApplet;

/** Starts the real sketch as the program does, in a sketch path of its own, and steps its frames. */
class Game {
    final Path dir;
    final myisland1 s = new myisland1();

    /** A fresh sketch path; lines given are written to its save file first. */
    static Path folder(String... saveLines) throws Exception {
        Path dir = Files.createTempDirectory("island");
        if (saveLines.length > 0) {
            Files.createDirectories(dir.resolve("save"));
            Files.write(dir.resolve("save/SaveData.txt"), Arrays.asList(saveLines));
        }
        return dir;
    }

    Game(Path dir) throws Exception {
        this.dir = dir;
        // The sketch path points the save file at this folder, and passing s keeps the test on the
        // same instance that runs.
        PApplet.runSketch(new String[] { "--sketch-path=" + dir, "myisland1" }, s);
        while (s.frameCount < 2) Thread.sleep(5);
        // From here on, frames advance only through redraw, so tests can count them exactly.
        s.noLoop();
        // A high rate keeps a requested redraw from waiting out a normal frame period.
        s.frameRate(1000);
        // let a frame that was under way finish: from here on, frames run only when step asks
        for (int f = -1; f != s.frameCount; Thread.sleep(100)) f = s.frameCount;
    }

    void step(int frames) throws InterruptedException {
        for (int i = 0; i < frames; i++) {
            int f = s.frameCount;
            // Each pass waits for frameCount to move, so step(n) runs exactly n frames.
            s.redraw();
            while (s.frameCount == f) Thread.sleep(1);
        }
    }

    void press(int x, int y) {
        // The position is set before the handler because the handler reads mouseX and mouseY.
        s.mouseX = x;
        s.mouseY = y;
        s.mousePressed();
    }

    void click(int x, int y) {
        press(x, y);
        s.mouseReleased();
    }

    void key(char key, int keyCode) {
        s.key = key;
        s.keyCode = keyCode;
        s.keyPressed();
    }

    void key(char key) {
        key(key, 0);
        s.keyReleased();
    }

    /** From the title, START GAME by key and through the fade into the first frame of play. */
    Game start() throws InterruptedException {
        key('s');
        // The fade can take up to 100 frames; the extra step draws the first frame of play.
        for (int i = 0; i < 100 && s.mode != 1; i++) step(1);
        step(1);
        return this;
    }

    int monsters() {
        int n = 0;
        for (boolean a : s.monsterA) if (a) n++;
        return n;
    }

    void close() {
        s.stop();
        s.dispose();
        s.frame.dispose();
    }
}
