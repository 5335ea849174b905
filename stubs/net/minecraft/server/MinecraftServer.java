package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/**
 * Stand-in for Minecraft's server: players join, the server ticks, players respawn and leave; no
 * world is simulated. Persistent attachments are saved through their codecs when a player leaves.
 */
public class MinecraftServer {
    public final Level level = new Level();
    private final PlayerList playerList = new PlayerList();
    private final Map<String, Map<AttachmentType<?>, String>> saved = new HashMap<>();

    public PlayerList getPlayerList() {
        return playerList;
    }

    public void tick() {
        ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.onEndTick(this));
    }

    public void join(ServerPlayer player) {
        saved.getOrDefault(player.getGameProfile().name(), Map.of())
                .forEach((type, text) -> player.attached.put(type, type.codec.decode().apply(text)));
        playerList.players.add(player);
        ServerPlayerEvents.JOIN.forEach(listener -> listener.onJoin(player));
    }

    public void leave(ServerPlayer player) {
        playerList.players.remove(player);
        Map<AttachmentType<?>, String> data = new HashMap<>();
        player.attached.forEach((type, value) -> {
            if (type.codec != null) {
                data.put(type, type.encode(value));
            }
        });
        saved.put(player.getGameProfile().name(), data);
    }

    /** The new player keeps only the copyOnDeath attachments. */
    public ServerPlayer respawn(ServerPlayer player) {
        // Every respawn counts as a death here, while Fabric copies all attachments when a player
        // leaves the End alive.
        ServerPlayer respawned = new ServerPlayer(this, player.getGameProfile().name(), player.gameMode);
        player.attached.forEach((type, value) -> {
            if (type.copyOnDeath) {
                respawned.attached.put(type, value);
            }
        });
        playerList.players.set(playerList.players.indexOf(player), respawned);
        return respawned;
    }

    public static class PlayerList {
        private final List<ServerPlayer> players = new ArrayList<>();

        public List<ServerPlayer> getPlayers() {
            return players;
        }
    }

    /** The world's sound output: each sound played is kept as "id at x y z". */
    public static class Level {
        public final List<String> sounds = new ArrayList<>();

        /**
         * The except, source, volume and pitch arguments are ignored, while Minecraft sends the
         * sound to nearby players other than except.
         */
        public void playSound(ServerPlayer except, double x, double y, double z, SoundEvent sound,
                SoundSource source, float volume, float pitch) {
            sounds.add(sound.location() + " at " + x + " " + y + " " + z);
        }
    }
}
