/*
 * Runs the plug-in end to end on the stub server. Each test starts a server on a temporary folder,
 * loads the plug-in through plugin.yml on the classpath, joins Steve as an op at 0 64 0 and
 * captures System.out. Console lines sent through run give items, place, break, explode and
 * advance ticks. The tests then check world blocks, mostly with assertCube, and search the
 * captured output for the plug-in's messages.
 */
package me.fenvovia.plugins.requests.cobblestonegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import me.fenvovia.plugins.requests.cobblestonegenerator.utils.ItemStacks;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CobblestoneGeneratorTest {

    /**
     * Both are allowed because, with the default config, which of the two appears in a cell
     * depends on chance.
     */
    private static final Set<Material> GENERATED = EnumSet.of(Material.COBBLESTONE, Material.IRON_ORE);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Kept so restoreConsole can put the real stdout back after each test.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private World world;
    private Player steve;

    @Before
    public void startServer() throws Exception {
        // The stub Player prints its messages to System.out, so this autoflushing stream lets
        // assertions search everything the plug-in sent.
        System.setOut(new PrintStream(out, true));
        // The temporary folder acts as the plugins folder, so the plug-in's files land in
        // folder/CobblestoneGenerator.
        server = new Server(folder.getRoot());
        server.load(getClass().getClassLoader());
        world = server.getWorld("world");
        // Because Steve is an op, every hasPermission check passes for him.
        run("join Steve 0 64 0 op");
        steve = server.getPlayer("Steve");
    }

    @After
    public void restoreConsole(){
        System.setOut(console);
    }

    private void run(String... lines) throws Exception {
        for(String line : lines){
            server.console(line);
        }
    }

    private Material type(int x, int y, int z){
        return world.getBlockAt(x, y, z).getType();
    }

    /**
     * Checks a box one block wider on every side. Cells with |dx| and |dz| up to size/2 and 0 <=
     * dy < size must hold an allowed type, and the ring around them must not. For size 3 at 10 64
     * 10, r = 1, so x 9..11 and y 64..66 must be generated, while x 8, x 12, y 63 and y 67 must
     * not.
     */
    private void assertCube(int x, int y, int z, int size, Set<Material> allowed){
        int r = size / 2;
        for(int dx = -r - 1; dx <= r + 1; dx++){
            for(int dy = -1; dy <= size; dy++){
                for(int dz = -r - 1; dz <= r + 1; dz++){
                    boolean inside = Math.abs(dx) <= r && dy >= 0 && dy < size && Math.abs(dz) <= r;
                    assertEquals(inside, allowed.contains(type(x + dx, y + dy, z + dz)));
                }
            }
        }
    }

    @Test
    public void enablingWritesConfigWithDefaultsAndData(){
        // The data folder is named after plugin.yml's name, inside the plugins folder.
        File dataFolder = new File(folder.getRoot(), "CobblestoneGenerator");
        FileConfiguration config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        assertEquals(20, config.getInt("configuration.generator.delay_in_ticks_between_respawns"));
        assertEquals(9, config.getInt("configuration.spawningblocks.1.chance"));
        assertEquals("&7Cobblestone Generator 3x3", config.getString("configuration.items.3x3.name"));
        assertTrue(new File(dataFolder, "data.yml").exists());
    }

    @Test
    public void commandGivesGeneratorsOnlyWithPermission() throws Exception {
        // Alex joins without op, so his cg 3x3 is refused. The bare cg prints the argument help,
        // which lists /cg 7x7.
        run("cmd Steve cg 3x3", "cmd Steve cg 5x5", "cmd Steve cg 7x7", "cmd Steve cg", "join Alex 0 64 0", "cmd Alex cg 3x3");
        List<ItemStack> items = steve.getInventory().items;
        // Three items show that the bare cg and the refused command added nothing.
        assertEquals(3, items.size());
        assertTrue(items.get(0).isSimilar(ItemStacks.getItemStack3X3()));
        assertTrue(items.get(1).isSimilar(ItemStacks.getItemStack5X5()));
        assertTrue(items.get(2).isSimilar(ItemStacks.getItemStack7X7()));
        assertTrue(out.toString().contains(" - /cg 7x7"));
        assertTrue(out.toString().contains("You don't have enough permissions to do that!"));
        assertTrue(server.getPlayer("Alex").getInventory().items.isEmpty());
    }

    @Test
    public void placedGeneratorsFillTheirCube() throws Exception {
        // The event is fired straight at the plug-in, so the block itself is never set. A
        // cancelled place must neither build a cube nor record a generator.
        BlockPlaceEvent cancelled = new BlockPlaceEvent(world.getBlockAt(10, 64, 10), steve, ItemStacks.getItemStack3X3());
        cancelled.setCancelled(true);
        server.getPluginManager().callEvent(cancelled);
        assertEquals(Material.AIR, type(11, 64, 10));
        assertTrue(Main.getInstance().allGeneratorBlocks.isEmpty());
        // place uses the first inventory item, here the generator just given.
        run("cmd Steve cg 3x3", "place Steve 10 64 10");
        assertCube(10, 64, 10, 3, GENERATED);
        assertTrue(out.toString().contains("You successfully placed a generator!"));
        run("cmd Steve cg 5x5", "place Steve 30 64 30");
        assertCube(30, 64, 30, 5, GENERATED);
        // After the 5x5 at y 64, whose top layer is y 68, Steve ends at y 69. The 7x7 at y 64
        // reaches y 70 and leaves him at 71.
        assertEquals(new Location(world, 30, 69, 30), steve.getLocation());
        run("cmd Steve cg 7x7", "place Steve 50 64 50");
        assertCube(50, 64, 50, 7, GENERATED);
        assertEquals(new Location(world, 50, 71, 50), steve.getLocation());
    }

    @Test
    public void generatorsAreRefusedTooCloseOrWithoutSpace() throws Exception {
        steve.getInventory().addItem(new ItemStack(Material.IRON_BLOCK));
        // An ordinary iron block is placed unchanged, with nothing built around it. A 3x3 at 1 64
        // 1, next to Steve at 0 64 0, is refused and left as air.
        run("place Steve 30 64 30", "cmd Steve cg 3x3", "place Steve 1 64 1");
        assertEquals(Material.IRON_BLOCK, type(30, 64, 30));
        assertEquals(Material.AIR, type(31, 64, 30));
        assertEquals(Material.AIR, type(1, 64, 1));
        assertTrue(out.toString().contains("you are to close to it!"));
        // The iron block at 10 64 10 lies inside the range of a 5x5 at 12 64 12 (x and z 10..14),
        // and that placement is refused with the no-space message.
        run("place Steve 10 64 10", "cmd Steve cg 5x5", "place Steve 12 64 12");
        assertEquals(Material.AIR, type(12, 64, 12));
        assertEquals(Material.AIR, type(13, 64, 13));
        assertTrue(out.toString().contains("there isn't enough space!"));
    }

    @Test
    public void minedAndExplodedGeneratorBlocksComeBack() throws Exception {
        steve.getInventory().addItem(new ItemStack(Material.IRON_BLOCK));
        // The default respawn delay is 20 ticks. After 19 ticks the mined cube block at 10 66 10
        // is still air, and one more tick refills it. The iron block at 12 65 10 lies outside the
        // cube and stays broken.
        run("place Steve 12 65 10", "cmd Steve cg 3x3", "place Steve 10 64 10", "break 10 66 10", "break 12 65 10", "tick 19");
        assertEquals(Material.AIR, type(10, 66, 10));
        run("tick 1");
        assertTrue(GENERATED.contains(type(10, 66, 10)));
        assertEquals(Material.AIR, type(12, 65, 10));
        steve.getInventory().addItem(new ItemStack(Material.IRON_BLOCK));
        // A radius-1 explosion at 11 65 10 covers x 10..12, y 64..66 and z 9..11, which takes cube
        // blocks and the new iron block. Twenty ticks later the cube is whole again.
        run("place Steve 12 65 10", "explode 11 65 10 1", "tick 19");
        assertEquals(Material.AIR, type(11, 65, 10));
        run("tick 1");
        assertCube(10, 64, 10, 3, GENERATED);
    }

    @Test
    public void generatorsAreKeptOverARestart() throws Exception {
        run("cmd Steve cg 3x3", "place Steve 10 64 10");
        server.stop();
        // startServer builds a new server with an all-air world. A block coming back at 11 66 11,
        // a corner of the 3x3 cube, can therefore only come from generator locations the plug-in
        // kept in its data folder.
        startServer();
        run("break 11 66 11", "tick 20");
        assertTrue(GENERATED.contains(type(11, 66, 11)));
    }

    @Test
    public void aSpawningBlockWithChanceZeroNeverAppears() throws Exception {
        // Stopping first lets onDisable write its files before config.yml is overwritten with a
        // single spawning block, 2, set to iron ore (id 15) with chance 0.
        server.stop();
        Files.write(new File(folder.getRoot(), "CobblestoneGenerator/config.yml").toPath(),
                "configuration:\n  spawningblocks:\n    2:\n      id: 15\n      chance: 0\n".getBytes());
        startServer();
        run("cmd Steve cg 7x7", "place Steve 10 64 10");
        // Only cobblestone is allowed here, so iron ore in any of the 343 cells fails the test.
        assertCube(10, 64, 10, 7, EnumSet.of(Material.COBBLESTONE));
    }
}
