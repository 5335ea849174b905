package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;

/**
 * Stand-in for Minecraft's ServerPlayer: name, game mode, position, health, MAX_HEALTH (base 20),
 * Fabric's attachments and the chat lines it was sent. No entity is simulated.
 */
public class ServerPlayer {
    public final Map<AttachmentType<?>, Object> attached = new HashMap<>();
    public final List<String> chat = new ArrayList<>();
    public final MinecraftServer server;
    public GameType gameMode;
    public double x;
    public double y = 64;
    public double z;
    private final GameProfile profile;
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private float health = 20;

    public ServerPlayer(MinecraftServer server, String name, GameType gameMode) {
        this.server = server;
        this.profile = new GameProfile(name);
        this.gameMode = gameMode;
    }

    public record GameProfile(String name) {
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    public GameType gameMode() {
        return gameMode;
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrCreate(AttachmentType<A> type) {
        return (A) attached.computeIfAbsent(type, t -> type.initializer.get());
    }

    public <A> void setAttached(AttachmentType<A> type, A value) {
        attached.put(type, value);
    }

    /**
     * Only MAX_HEALTH gives an instance here, while Minecraft returns one for every attribute a
     * player has.
     */
    public AttributeInstance getAttribute(Identifier attribute) {
        return attribute == Attributes.MAX_HEALTH ? maxHealth : null;
    }

    public float getHealth() {
        return health;
    }

    /**
     * This stores any value, while Minecraft clamps health to between 0 and the maximum health.
     */
    public void setHealth(float health) {
        this.health = health;
    }

    public float getMaxHealth() {
        return (float) maxHealth.getValue();
    }

    public void sendSystemMessage(Component message) {
        chat.add(message.text());
    }

    public MinecraftServer.Level level() {
        return server.level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
