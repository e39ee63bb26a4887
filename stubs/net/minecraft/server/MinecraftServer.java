// Stand-in for Minecraft's dedicated server: one world, a task queue for the server thread, start and tick steps
// that fire Fabric API's SERVER_STARTED and END_SERVER_TICK as its hooks do, and a console at level 4.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;

public class MinecraftServer implements Executor {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_3218 world = new class_3218();
    private final class_2170 commandManager = new class_2170();

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void start() {
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /** One server tick: queued tasks run, the world ticks, then END_SERVER_TICK fires. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public class_3218 getOverworld() {
        return world;
    }

    public class_2168 method_3739() {
        return new class_2168(4);
    }

    public class_2170 method_3734() {
        return commandManager;
    }
}
