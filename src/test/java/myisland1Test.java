/*
 * Drives the game sketch end to end under JUnit. Each test builds one or more Game harnesses, each
 * running the sketch in its own temporary sketch path, optionally seeded with save-file lines.
 * Tests then feed mouse and key events, set public fields directly, step frames one at a time, and
 * assert on fields, the save file and sound positions. Every harness goes into the games list,
 * which the @After method closes.
 */
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import processing.core.PApplet;

public class myisland1Test {
    /**
     * Game.step waits in a loop for frameCount to change, so a sketch that stops drawing would
     * hang the test; this rule ends it instead.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(60);
    /**
     * Holding every harness here lets close() shut all sketch windows, even those opened mid-test
     * or left open by a failed assertion.
     */
    final List<Game> games = new ArrayList<>();

    /**
     * With no lines, Game.folder writes no save folder, which tests the missing-file path.
     */
    Game game(String... saveLines) throws Exception {
        return game(Game.folder(saveLines));
    }

    /**
     * Taking an existing Path lets resultAndHighScore reopen a folder and check that its saved
     * score is read back.
     */
    Game game(Path dir) throws Exception {
        Game g = new Game(dir);
        games.add(g);
        return g;
    }

    @After
    public void close() {
        games.forEach(Game::close);
    }

    @Test
    public void startAndTitle() throws Exception {
        // Ten save lines; the first, 4200, is read into Achievement[0].
        Game g = game("4200", "0", "0", "0", "0", "0", "0", "0", "0", "0");
        myisland1 s = g.s;
        assertEquals(0, s.mode);
        assertEquals(4200, s.Achievement[0]);
        // Clicking START at (100,130) leaves mode 0 for 51 frames of fade and switches to play on
        // the 52nd frame.
        g.click(100, 130);
        g.step(51);
        assertEquals(0, s.mode);
        g.step(1);
        assertEquals(1, s.mode);
        g.step(1);
        assertEquals(0, s.wave);

        // A second game reaches play by the 's' key through start().
        assertEquals(1, game().start().s.mode);
    }

    @Test
    public void help() throws Exception {
        Game g = game();
        g.click(100, 150);
        assertEquals(4, g.s.mode);
        // Inside help, a click and then 'e' move to helpmode 2; the next click returns to the
        // title with helpmode reset to 0.
        g.click(0, 0);
        g.key('e');
        assertEquals(2, g.s.helpmode);
        g.click(0, 0);
        assertEquals(0, g.s.mode);
        assertEquals(0, g.s.helpmode);
        g.key('h');
        assertEquals(4, g.s.mode);
    }

    @Test
    public void option() throws Exception {
        Game g = game();
        g.click(100, 170);
        assertEquals(5, g.s.mode);
        // Each click at (130,100) raises difficulty by one and wraps, giving 0→1→2→0.
        int[] up = new int[3];
        for (int i = 0; i < 3; i++) {
            g.click(130, 100);
            up[i] = g.s.difficulty;
        }
        assertArrayEquals(new int[] { 1, 2, 0 }, up);
        // The left arrow steps down from 0 and wraps to 2.
        g.click(65, 100);
        assertEquals(2, g.s.difficulty);
        g.click(75, 150);
        assertEquals(0, g.s.mode);
        g.key('o');
        assertEquals(5, g.s.mode);
        g.key('e');
        assertEquals(0, g.s.mode);
    }

    @Test
    public void scroll() throws Exception {
        Game g = game().start();
        myisland1 s = g.s;
        // Holding RIGHT lowers slide by one per frame: 3 frames give -3, and it stays there after
        // release.
        g.key((char) PApplet.CODED, PApplet.RIGHT);
        g.step(3);
        assertEquals(-3, s.slide);
        s.keyReleased();
        g.step(1);
        assertEquals(-3, s.slide);

        // Pressing near the left edge raises slide one per frame, -3+2 = -1; from 142, three
        // frames stop at 143, the upper limit.
        g.press(15, 100);
        g.step(2);
        assertEquals(-1, s.slide);
        s.slide = 142;
        g.step(3);
        assertEquals(143, s.slide);
        g.press(185, 100);
        g.step(1);
        assertEquals(142, s.slide);
        s.mouseReleased();
        g.step(1);
        assertEquals(142, s.slide);
    }

    @Test
    public void cutTrees() throws Exception {
        Game g = game().start();
        myisland1 s = g.s;
        // Tree 0 is put under the click and marked standing; a cut costs 100 life and yields one
        // wood.
        s.treeX[0] = 100;
        s.treeXmode[0] = 0;
        s.life = 500;
        g.click(100, 120);
        assertEquals(1, s.wood);
        assertEquals(400, s.life);
        g.step(1);
        assertNotEquals(0, s.treeXmode[0]);
        // The nonzero mode returns to 0 after 250 frames, so the tree stands again.
        g.step(250);
        assertEquals(0, s.treeXmode[0]);

        s.treeX[0] = 100;
        // Life 99 is below the cost, so the click cuts nothing.
        s.life = 99;
        g.click(100, 120);
        assertEquals(1, s.wood);
        assertEquals(0, s.treeXmode[0]);
    }

    @Test
    public void fightMonsters() throws Exception {
        Game g = game();
        // Difficulty is set before start so the first monster spawns with it; time 150 spawns the
        // second.
        g.s.difficulty = 1;
        myisland1 s = g.start().s;
        assertEquals(1, g.monsters());
        s.time = 150;
        g.step(1);
        assertEquals(2, g.monsters());

        s.monsterA[1] = false;
        // Monster 0 touches the house at x 84, size 10: no damage on the first frame, then homehp
        // drops by monsterAt[0].
        s.monsterX[0] = 84;
        s.monsterSz[0] = 10;
        g.step(1);
        assertEquals(100, s.homehp);
        g.step(1);
        assertEquals(100 - s.monsterAt[0], s.homehp);

        // Weapon 2 takes 2 HP (5→3), knocks the monster back 3 pixels (60→57) and costs 100 life;
        // with life 100 the hit does nothing.
        s.weapon = 2;
        s.monsterHP[0] = 5;
        s.monsterX[0] = 60;
        s.life = 500;
        g.click(60, 120);
        assertEquals(3, s.monsterHP[0]);
        assertEquals(57, s.monsterX[0], 0);
        assertEquals(400, s.life);
        s.life = 100;
        g.click(57, 120);
        assertEquals(3, s.monsterHP[0]);
        s.life = 500;
        // Two more hits, 3→1→dead, cost 200 life, so 500 ends at 300.
        g.click(57, 120);
        g.click(54, 120);
        assertFalse(s.monsterA[0]);
        assertEquals(300, s.life);
    }

    @Test
    public void upgrades() throws Exception {
        Game g = game().start();
        myisland1 s = g.s;
        s.wood = 10;
        s.homehp = 50;
        // Ten wood buys home levels 2 and 3, weapon 2 and rec 2, and each home level refills
        // homehp to 50 times the level.
        g.click(100, 86);
        assertEquals(2, s.homelv);
        assertEquals(100, s.homehp);
        g.step(1);
        g.click(150, 190);
        assertEquals(3, s.homelv);
        assertEquals(150, s.homehp);
        g.click(170, 190);
        g.click(190, 190);
        assertEquals(2, s.weapon);
        assertEquals(2, s.rec);
        assertEquals(0, s.wood);
        // Three wood is too little for the next rec or home upgrade.
        s.wood = 3;
        g.click(190, 190);
        g.click(150, 190);
        assertEquals(2, s.rec);
        assertEquals(3, s.homelv);

        // At home level 10 the upgrade is refused and no wood is spent.
        s.homelv = 10;
        s.wood = 100;
        g.step(1);
        g.click(100, 86);
        g.click(150, 190);
        assertEquals(10, s.homelv);
        assertEquals(100, s.wood);
    }

    @Test
    public void repair() throws Exception {
        Game g = game().start();
        myisland1 s = g.s;
        s.homehp = 50;
        s.life = 1000;
        // The first repair from 50 to 100 costs no life; the second costs 100 and sets rep to 2.
        g.click(100, 106);
        assertEquals(100, s.homehp);
        assertEquals(1000, s.life);
        s.homehp = 50;
        g.click(100, 106);
        assertEquals(100, s.homehp);
        assertEquals(900, s.life);
        assertEquals(2, s.rep);
        // At full homehp, repairing costs nothing.
        g.click(100, 106);
        assertEquals(900, s.life);
        s.homehp = 50;
        // With life 150 the repair is refused and homehp stays at 50.
        s.life = 150;
        g.click(100, 106);
        assertEquals(50, s.homehp);
        assertEquals(150, s.life);
    }

    @Test
    public void applesAndFarm() throws Exception {
        Game g = game().start();
        myisland1 s = g.s;
        assertEquals(0, s.appleXmode[0]);
        // From time 600 the apple counter rises one per frame and reaches 250 after 250 frames.
        s.time = 600;
        g.step(2);
        assertEquals(2, s.appleXmode[0]);
        g.step(248);
        assertEquals(250, s.appleXmode[0]);
        s.appleX[0] = 60;
        s.life = 300;
        s.rec = 3;
        // With rec 3, picking the apple raises life from 300 to 1000 and resets the apple; each
        // later frame adds 3 life, 500→503.
        g.click(60, 135);
        assertEquals(1000, s.life);
        assertEquals(0, s.appleXmode[0]);
        s.life = 500;
        g.step(1);
        assertEquals(503, s.life);
    }

    @Test
    public void daysAndTheEnd() throws Exception {
        Game g = game().start();
        myisland1 s = g.s;
        // Time 599 turns the day on the second frame, so wave goes 0→1.
        s.time = 599;
        g.step(1);
        assertEquals(0, s.wave);
        g.step(1);
        assertEquals(1, s.wave);

        s.wave = 9;
        s.time = 598;
        g.step(5);
        assertEquals(9, s.wave);
        assertEquals(1, s.mode);
        // On day 9 the game stays in play while monsters live; once none are active, the next
        // frame ends with clear set.
        java.util.Arrays.fill(s.monsterA, false);
        g.step(1);
        assertEquals(2, s.mode);
        assertTrue(s.clear);

        Game over = game().start();
        // Zero homehp ends the game with clear false.
        over.s.homehp = 0;
        over.step(1);
        assertEquals(2, over.s.mode);
        assertFalse(over.s.clear);
    }

    @Test
    public void resultAndHighScore() throws Exception {
        Game g = game("100");
        myisland1 s = g.start().s;
        s.homelv = 3;
        s.weapon = 2;
        s.rec = 2;
        s.wave = 4;
        s.homehp = 0;
        // Two frames reach game over; 'r' shows results, scoring 9200 for these levels and wave 4.
        g.step(2);
        g.key('r');
        assertEquals(3, s.mode);
        assertEquals(9200, s.score);
        g.step(1);
        // After one frame the new best replaces 100 as the first save line.
        assertEquals("9200", Files.readAllLines(g.dir.resolve("save/SaveData.txt")).get(0));
        g.key('r');
        assertEquals(3, s.mode);
        g.step(1);
        // A later 'r' returns to the title with level, wave and monsters reset.
        g.key('r');
        assertEquals(0, s.mode);
        assertEquals(1, s.homelv);
        assertEquals(0, s.wave);
        assertEquals(0, g.monsters());
        assertEquals(9200, game(g.dir).s.Achievement[0]);
    }

    /** The stand-in sound card takes a sound at once, so a sound that was started has moved on. */
    static boolean played(IntSupplier position) throws InterruptedException {
        // Polls up to 200 times, 10 ms apart, for the position to leave 0.
        for (int i = 0; i < 200 && position.getAsInt() == 0; i++) Thread.sleep(10);
        return position.getAsInt() > 0;
    }

    @Test
    public void musicAndSound() throws Exception {
        Game g = game();
        myisland1 s = g.s;
        for (Object sound : new Object[] { s.attack, s.kill, s.cut, s.ug, s.resulta, s.result, s.errer, s.days })
            assertNotNull(sound);
        assertTrue(played(s.titlesong::position));
        g.start();
        // Starting play replays the cricket sound, rewinds the title song and starts the main
        // song.
        assertTrue(played(s.crick::position));
        assertEquals(0, s.titlesong.position());
        assertTrue(played(s.mainsong::position));
        s.homehp = 0;
        // Game over rewinds the main song and plays the game-over song, not the result song.
        g.step(2);
        assertEquals(0, s.mainsong.position());
        assertTrue(played(s.gameoversong::position));
        assertEquals(0, s.resultsong.position());
    }

    @Test
    public void monsterStatsByKindDifficultyAndDay() throws Exception {
        int[] hp = new int[3];
        // Only difficulties 0 and 2 run, so hp[1] stays 0.
        for (int difficulty = 0; difficulty <= 2; difficulty += 2) {
            Game g = game();
            g.s.difficulty = difficulty;
            myisland1 s = g.start().s;
            s.wave = 9;
            // Day 9 at time 200 spawns monster 1 of kind 10 within two frames; speed is 2 plus
            // difficulty and size is 10 plus twice its HP.
            s.time = 200;
            g.step(2);
            int i = 1;
            assertEquals(10, s.monsterKind[i]);
            assertEquals(2 + difficulty, s.monsterSP[i], 0);
            assertEquals(10 + 2 * s.monsterHP[i], s.monsterSz[i], 0);
            hp[difficulty] = s.monsterHP[i];
        }
        assertArrayEquals(new int[] { 40, 0, 50 }, hp);
    }

    @Test
    public void saveFileShortOrMissing() throws Exception {
        // A one-line save file fills only Achievement[0], and the rest stay 0.
        Game shortFile = game("700");
        assertEquals(700, shortFile.s.Achievement[0]);
        assertEquals(0, shortFile.s.Achievement[1]);
        Game missing = game();
        assertEquals(0, missing.s.Achievement[0]);
        // When the file is missing, a ten-line save file is written.
        assertEquals(10, Files.readAllLines(missing.dir.resolve("save/SaveData.txt")).size());
    }
}
