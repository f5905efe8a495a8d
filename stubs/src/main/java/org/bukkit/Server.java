// Stand-in for a Minecraft server: one world of air, the plug-ins in ./plugins, and players played from the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File pluginsFolder;
    private final World world = new World("world");
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<SimpleEntry<Long, Runnable>> tasks = new ArrayList<>();
    private long tick;

    public Server(File pluginsFolder){
        this.pluginsFolder = pluginsFolder;
        // Each new Server replaces the one Bukkit.getServer returns, unlike Bukkit, whose
        // setServer refuses a second server.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        for(File jar : jars == null ? new File[0] : jars){
            server.load(new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = console.readLine()) != null && !line.trim().equals("stop");){
            try {
                server.console(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugins.add(plugin);
        plugin.enable(new File(pluginsFolder, (String) description.get("name")), (Map<String, ?>) description.get("commands"));
    }

    public void stop(){ plugins.forEach(JavaPlugin::onDisable); }

    public PluginManager getPluginManager(){ return pluginManager; }
    public World getWorld(String name){ return world.name.equals(name) ? world : null; }
    public Player getPlayer(String name){ return players.get(name); }

    /**
     * Time moves only when a tick console line advances it, not twenty times a second as on a real
     * server. A task set at tick 0 for 20 ticks stays pending after tick 19 and runs on the next
     * tick 1.
     */
    public void runTaskLater(Runnable task, long ticks){ tasks.add(new SimpleEntry<>(tick + ticks, task)); }

    public void console(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch(words[0]){
            case "join":
                players.put(words[1], new Player(words[1], new Location(world, Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]), Double.parseDouble(words[4])), words.length > 5 && words[5].equals("op")));
                break;
            case "cmd":
                Command command = plugins.stream().map(plugin -> plugin.getCommand(words[2])).filter(found -> found != null).findFirst().orElse(null);
                if(command == null) System.out.println("Unknown command: /" + words[2]);
                else command.execute(player, words[2], Arrays.copyOfRange(words, 3, words.length));
                break;
            case "place":
                Block placed = block(words, 2);
                Material before = placed.getType();
                // The item in hand is always the first inventory entry, and a successful place
                // removes that whole entry. Minecraft uses the selected hotbar slot and takes one
                // item from its stack.
                ItemStack item = player.getInventory().items.get(0);
                placed.setType(item.getType());
                BlockPlaceEvent place = new BlockPlaceEvent(placed, player, item);
                pluginManager.callEvent(place);
                if(place.isCancelled()) placed.setType(before);
                else player.getInventory().items.remove(0);
                break;
            case "break":
                pluginManager.callEvent(new BlockBreakEvent(block(words, 1)));
                block(words, 1).setType(Material.AIR);
                break;
            case "explode":
                int radius = Integer.parseInt(words[4]);
                Location center = block(words, 1).getLocation();
                List<Block> blocks = new ArrayList<>();
                for(int x = -radius; x <= radius; x++) for(int y = -radius; y <= radius; y++) for(int z = -radius; z <= radius; z++){
                    Block block = world.getBlockAt(center.getBlockX() + x, center.getBlockY() + y, center.getBlockZ() + z);
                    if(block.getType() != Material.AIR) blocks.add(block);
                }
                EntityExplodeEvent explosion = new EntityExplodeEvent(blocks);
                pluginManager.callEvent(explosion);
                explosion.blockList().forEach(block -> block.setType(Material.AIR));
                break;
            case "tick":
                for(long end = tick + Long.parseLong(words[1]); tick < end;){
                    tick++;
                    for(SimpleEntry<Long, Runnable> task : new ArrayList<>(tasks)){
                        if(task.getKey() <= tick && tasks.remove(task)) task.getValue().run();
                    }
                }
                break;
            case "look":
                System.out.println(block(words, 1).getType());
                break;
            default:
                System.out.println("Unknown console command: " + words[0]);
        }
    }

    private Block block(String[] words, int from){
        return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }
}
