package software.welrevex.sleepPercentage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SleepPercentageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Taken before start redirects System.out, so restore can put the real stream back.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    // the stand-in server loads the plug-in, as the start does, over a config.yml of these lines
    private void start(String... config) throws Exception {
        // Server finds the plug-in's folder from the name in plugin.yml, so this name must match
        // it; the folder is made first because Files.write does not create parent folders.
        new File(folder.getRoot(), "plugins/SleepPercentage").mkdirs();
        Files.write(new File(folder.getRoot(), "plugins/SleepPercentage/config.yml").toPath(), Arrays.asList(config));
        System.setOut(new PrintStream(out, true));
        // A second start, as in one test below, rewrites the file and builds a new Server with
        // fresh worlds and no players.
        server = new Server(folder.getRoot(), "world");
    }

    private YamlConfiguration config() {
        return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/SleepPercentage/config.yml"));
    }

    // what the console lines make the server print, colours left out
    private String run(String... lines) {
        out.reset();
        for (String line : lines)
            server.run(line);
        // Drops each § with the code character after it, so §cUsage: reads Usage:.
        return out.toString().replaceAll("§.", "");
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    @Test
    public void enableDropsTheOldKeysAndWritesDefaultsForEachWorld() throws Exception {
        start("percent: 30", "timeset: 500", "version: 2", "maxtickweatherstay: 10", "percentageperworld: {world: {percentage: 30}}");
        YamlConfiguration config = config();
        for (String key : new String[] { "percent", "timeset", "version", "maxtickweatherstay" })
            assertFalse(key, config.contains(key));
        assertTrue(config.getBoolean("sleepingEnabled"));
        assertEquals("{0}There is no world [0]", config.getString("messages.worldDisableFailed.message"));
        assertEquals(30, config.getInt("percentageperworld.world.percentage"));
        // The top-level timeset of 500 is not carried over; the world gets the default 1000.
        assertEquals(1000, config.getInt("percentageperworld.world.timeset"));
        assertTrue(config.getBoolean("percentageperworld.world.allowPlayersToSleepWhileMobsAreNearby.nameTagOnly"));
    }

    @Test
    public void enoughSleepersSkipTheNightClearTheStormAndBringMobsDown() throws Exception {
        // One of two players in bed is 50%, the default percentage (see the nether test), so the
        // night is skipped.
        start("percentageperworld: {world: {allowPlayersToSleepWhileMobsAreNearby: {enabled: true}}}");
        String said = run("join Alex world op", "join Sam world", "mob world 5 64 5 Zed", "time world 13000", "storm world",
                "bed Alex", "status world");
        assertTrue(said.contains("Sam: Alex is sleeping in world\nAlex: 50% of world is sleeping, 50% must\n"
                + "Sam: 50% of world is sleeping, 50% must\n"));
        // 1000 is the default timeset, and the storm and thunder set above are cleared.
        assertTrue(said.contains("world: time 1000, storm false, thunder false, weather duration 54000\n"));
        // Zed, lifted when Alex lay down, is back in place with its AI on.
        assertTrue(said.contains("Zed at 5.0 64.0 5.0, AI on\n"));
        // the sleepers are forgotten: the next night starts with none
        assertTrue(run("time world 13000", "Sam /spset 100", "bed Sam").contains("Sam: 50% of world is sleeping"));
    }

    @Test
    public void leavingTheBedAtNightIsToldAndBringsTheMobsDown() throws Exception {
        // At 100% one sleeper of four skips nothing, so only the wake brings Zed down.
        start("percentageperworld: {world: {percentage: 100, allowPlayersToSleepWhileMobsAreNearby: {enabled: true}}}");
        run("join Alex world op", "join Sam world op", "join Kim world op", "join Lee world", "mob world 5 64 5 Zed",
                "time world 13000", "bed Alex");
        String said = run("wake Alex", "status world");
        assertTrue(said.contains("Lee: Alex is no longer sleeping in world\nAlex: 0% of world is sleeping, 100% must\n"));
        assertTrue(said.contains("Zed at 5.0 64.0 5.0, AI on\n"));
        run("bed Sam");
        assertTrue(run("quit Sam").contains("Lee: Sam is no longer sleeping in world\n"));
        run("bed Kim");
        assertTrue(run("kick Kim").contains("Lee: Kim is no longer sleeping in world\n"));
        // by day nothing is said
        run("bed Alex", "time world 1000");
        assertEquals("", run("wake Alex"));
    }

    @Test
    public void aBedAtNightLiftsNamedMobsNearbyWithTheirAIOff() throws Exception {
        start("percentageperworld: {world: {allowPlayersToSleepWhileMobsAreNearby: {enabled: true}}}");
        // Players stand at 0 64 0, so Zed is 16 away on z and Far 17 away on x.
        String said = run("join Alex world op", "join Sam world", "join Kim world", "mob world 5 70 -16 Zed",
                "mob world 3 64 3", "mob world 17 64 0 Far", "time world 13000", "bed Alex", "status world");
        assertTrue(said.contains("world: time 13000,"));
        assertTrue(said.contains("Sam at 0.0 64.0 0.0, AI on\n"));
        // Zed stays raised by 256, from 70 to 326, since one sleeper of three, 33%, skips nothing.
        assertTrue(said.contains("Zed at 5.0 326.0 -16.0, AI off\n"));
        // Unnamed, so left alone while nameTagOnly defaults to true; Far, 17 away, is also out of
        // reach.
        assertTrue(said.contains("mob at 3.0 64.0 3.0, AI on\n"));
        assertTrue(said.contains("Far at 17.0 64.0 0.0, AI on\n"));
    }

    @Test
    public void withoutThePermissionMobsStayUnlessItIsIgnored() throws Exception {
        String[] lines = { "join Sam world", "join Kim world", "join Lee world", "mob world 5 64 5", "time world 13000",
                "bed Sam", "status world" };
        // No player here is an operator, so Sam lacks the permission and even the unnamed mob
        // stays.
        start("percentageperworld: {world: {allowPlayersToSleepWhileMobsAreNearby: {enabled: true, nameTagOnly: false}}}");
        assertTrue(run(lines).contains("mob at 5.0 64.0 5.0, AI on\n"));
        start("percentageperworld: {world: {allowPlayersToSleepWhileMobsAreNearby: {enabled: true, nameTagOnly: false, "
                + "ignorePermission: true}}}");
        // ignorePermission lets the same mob be lifted by 256, to 320.
        assertTrue(run(lines).contains("mob at 5.0 320.0 5.0, AI off\n"));
    }

    @Test
    public void aLoadedWorldGetsItsDefaultsAndAnUnloadedOneForgetsItsSleepers() throws Exception {
        start();
        run("load nether");
        assertEquals(50, config().getInt("percentageperworld.nether.percentage"));
        run("join Alex nether", "join Sam nether", "time nether 13000", "/spset nether 100", "bed Alex", "unload nether",
                "load nether", "join Alex nether", "join Sam nether", "time nether 13000");
        // The reloaded world keeps its name and UID and Alex keeps the same UUID, so 50% rather
        // than 100% shows the earlier sleeper was dropped on unload.
        assertTrue(run("bed Sam").contains("Sam: 50% of nether is sleeping"));
    }

    @Test
    public void sptoggleTurnsSleepingOffAndOn() throws Exception {
        start();
        assertEquals("CONSOLE: Skipping the night is disabled\n", run("/sptoggle"));
        assertFalse(config().getBoolean("sleepingEnabled"));
        // startsWith shows the bed printed nothing, and the time stays at 13000 though Alex is all
        // of world.
        assertTrue(run("join Alex world", "time world 13000", "bed Alex", "status world").startsWith("world: time 13000,"));
        assertEquals("CONSOLE: Skipping the night is enabled\n", run("/sptoggle"));
        assertTrue(config().getBoolean("sleepingEnabled"));
    }

    @Test
    public void spsetSetsThePercentageOfTheSendersOrTheNamedWorld() throws Exception {
        start();
        assertEquals("Alex: Sleep percentage of world set to 40%\n", run("join Alex world", "Alex /spset 40"));
        assertEquals(40, config().getInt("percentageperworld.world.percentage"));
        assertEquals("CONSOLE: Sleep percentage of world set to 100%\n", run("/spset world 100"));
        assertEquals(100, config().getInt("percentageperworld.world.percentage"));
        // An unknown world gets the usage of the world form alone.
        assertEquals("CONSOLE: Usage: /spset <World Name> <0-100>\n", run("/spset nowhere 50"));
        assertFalse(config().contains("percentageperworld..percentage"));
    }

    @Test
    public void spdaytickSetsTheTimeTheNightSkipsTo() throws Exception {
        start();
        assertEquals("CONSOLE: The night in world now skips to tick 23999\n", run("/spdaytick world 23999"));
        assertEquals(23999, config().getInt("percentageperworld.world.timeset"));
        assertEquals("CONSOLE: Usage: /spdaytick <World Name> <0-23999>\n", run("/spdaytick nowhere 500"));
        assertFalse(config().contains("percentageperworld..timeset"));
        assertTrue(run("join Alex world", "time world 13000", "bed Alex", "status world").contains("time 23999,"));
    }

    @Test
    public void spdisableTurnsSkippingOffInTheNamedOrTheSendersWorld() throws Exception {
        start();
        run("join Alex world", "join Sam world");
        assertEquals("Alex: Skipping the night disabled in world: true\n", run("Alex /spdisable world true"));
        assertTrue(config().getBoolean("percentageperworld.world.disabled"));
        // Alex is 50% of two, yet nothing is printed and the time stays, as skipping is off here.
        assertTrue(run("time world 13000", "bed Alex", "status world").startsWith("world: time 13000,"));
        assertEquals("Sam: Skipping the night disabled in world: false\n", run("Sam /spdisable false"));
        assertFalse(config().getBoolean("percentageperworld.world.disabled"));
    }

    @Test
    public void commandErrorsAnswerWithTheUsageOrWhoMayUseThem() throws Exception {
        start();
        run("join Alex world");
        // 101 converts into the one-word form, so it is the plug-in's range check that answers,
        // naming that form only.
        assertEquals("Alex: Usage: /spset <0-100>\n", run("Alex /spset 101"));
        // many is no integer and too short for the world form, so CommandTool tries both forms and
        // joins their usages with or, world form first.
        assertEquals("Alex: Usage: /spset <World Name> <0-100> or /spset <0-100>\n", run("Alex /spset many"));
        // The percentage-only form needs a player; the default 50 is left as it was.
        assertEquals("CONSOLE: Only a player can use /spset <0-100>\n", run("/spset 50"));
        assertEquals(50, config().getInt("percentageperworld.world.percentage"));
        assertEquals("Alex: Usage: /spdaytick <0-23999>\n", run("Alex /spdaytick 24000"));
        // The worldDisableFailed message, {0}There is no world [0], with nowhere in place of [0].
        assertEquals("Alex: There is no world nowhere\n", run("Alex /spdisable nowhere true"));
        // spdisable needs a player for any words, so CommandTool refuses before trying a form and
        // shows no usage.
        assertEquals("CONSOLE: Only a player can use /spdisable\n", run("/spdisable world true"));
    }

    @Test
    public void messagesPutColoursAndValuesInPlace() {
        assertEquals("§6Alex§e sleeps in world", MessageInterrupter.process("{0}[0]{1} sleeps in [1]",
                new String[] { "GOLD", "YELLOW" }, new Object[] { "Alex", "world" }));
        // an index out of range or an unknown colour puts nothing
        assertEquals("§c!", MessageInterrupter.process("{1}{0}[2]!{2}", new String[] { "RED", "PINK" }, new Object[] { "x" }));
    }
}
