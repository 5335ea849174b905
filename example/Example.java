/*
 * Runs the mod from the command line: its main and client entrypoints start it, the Mod Menu
 * factory builds its Cloth Config screen, which is printed, edited from Label=value arguments and
 * saved, and then the remaining arguments join players to a server that ticks for the given
 * seconds. report() prints and clears the chat and sounds after each step, and hud() draws the
 * registered HUD elements into a fresh canvas. The first player joined is the client's own and is
 * followed through respawn, leave, rejoin and disconnect.
 */
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

/**
 * Does the host's part on the stand-ins in stubs/: loads the mod, edits its config screen, and plays.
 * Arguments: SECONDS, then PLAYER or PLAYER:mode (the first is this client's player) and "Label=value".
 */
public final class Example {
    public static void main(String[] args) {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        // Only the first modmenu entrypoint is used, and the cast expects its factory to return
        // the screen ConfigBuilder.build() makes, which exposes categories, type() and save().
        ConfigBuilder.ConfigScreen screen = (ConfigBuilder.ConfigScreen) loader
                .getEntrypoints("modmenu", ModMenuApi.class).get(0)
                .getModConfigScreenFactory().create(new Screen(Component.literal("Mods")));
        for (ConfigCategory category : screen.categories) {
            System.out.println("[" + category.name.text() + "]");
            for (ConfigEntryBuilder.Field<?> entry : category.entries) {
                // Text descriptions are built with a null value, so they are left out of the
                // listing.
                if (entry.value != null) {
                    System.out.println("  " + entry.label.text() + " = " + entry.shown(entry.value));
                }
            }
        }
        // Index 0 is the seconds count, so both argument scans start at 1. The split limit of 2
        // keeps any later '=' in the value, so "Name=a=b" sets Name to "a=b".
        for (int i = 1; i < args.length; i++) {
            String[] edit = args[i].split("=", 2);
            if (edit.length == 2) {
                System.out.println((screen.type(edit[0], edit[1]) ? "Set " : "Refused ") + args[i]);
            }
        }
        // Each entry's save consumer runs and then the saving runnable, so typed edits reach the
        // mod only here, before any player joins.
        screen.save();

        MinecraftServer server = new MinecraftServer();
        Minecraft client = Minecraft.getInstance();
        List<ServerPlayer> players = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            if (!args[i].contains("=")) {
                String[] join = args[i].split(":");
                // "Alex:creative" gives GameType.CREATIVE and no mode gives survival; a mode that
                // names no constant makes valueOf throw.
                ServerPlayer player = new ServerPlayer(server, join[0],
                        join.length > 1 ? GameType.valueOf(join[1].toUpperCase()) : GameType.SURVIVAL);
                // Players are spread along x in join order: 0, 10, 20 and so on.
                player.x = 10 * players.size();
                System.out.println(join[0] + " joins in " + player.gameMode() + " at "
                        + player.getX() + " " + player.getY() + " " + player.getZ());
                players.add(join(server, client, player, players.isEmpty()));
            }
        }

        // One second is 20 ticks, so "3" runs 60 ticks and prints the HUD at ticks 20, 40 and 60.
        int ticks = Integer.parseInt(args[0]) * 20;
        for (int tick = 1; tick <= ticks; tick++) {
            server.tick();
            report(server, "tick " + tick);
            if (tick % 20 == 0) {
                System.out.println("tick " + tick + " HUD: " + hud());
            }
        }
        if (players.isEmpty()) {
            return;
        }

        // respawn returns a new player object, so the client is pointed at it before the next
        // tick.
        ServerPlayer first = server.respawn(players.get(0));
        client.player = first;
        server.tick();
        report(server, "respawn");
        System.out.println(first.getGameProfile().name() + " respawned: max health " + first.getMaxHealth());
        server.leave(first);
        // A fresh object with the same name and mode shows what carries over a rejoin.
        ServerPlayer back = join(server, client, new ServerPlayer(server, first.getGameProfile().name(), first.gameMode()), true);
        System.out.println(back.getGameProfile().name() + " rejoined: max health " + back.getMaxHealth());
        client.disconnect();
        System.out.println("After disconnect HUD: " + hud());
    }

    private static ServerPlayer join(MinecraftServer server, Minecraft client, ServerPlayer player, boolean local) {
        if (local) {
            client.player = player;
        }
        server.join(player);
        return player;
    }

    /**
     * Clearing after printing means each line appears once, under the step that produced it.
     */
    private static void report(MinecraftServer server, String when) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            player.chat.forEach(line -> System.out.println(when + " " + player.getGameProfile().name() + " chat: " + line));
            player.chat.clear();
        }
        server.level.sounds.forEach(sound -> System.out.println(when + " sound: " + sound));
        server.level.sounds.clear();
    }

    private static String hud() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        HudElementRegistry.render(graphics);
        return graphics.drawn.isEmpty() ? "nothing" : String.join("; ", graphics.drawn);
    }
}
