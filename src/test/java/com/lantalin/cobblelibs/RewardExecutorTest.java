/*
 * Runs RewardExecutor action strings for a TestHost player and checks their effects: messages,
 * sent packets, overworld sounds and executed commands. Delays advance only through host.tick.
 */
package com.lantalin.cobblelibs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantalin.cobblelibs.util.rewards.RewardExecutor;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5251;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;

import org.junit.jupiter.api.Test;

class RewardExecutorTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh host and empty logs.
     */
    private final TestHost host = new TestHost("Steve");

    @Test
    void delayedMessageThenPermissionGrantThroughLuckPermsConsoleCommand() {
        new RewardExecutor(host.player).execute(List.of("[delay]5 [message] &#55FF55hello %player%", "[permission] kits.vip"), null);
        // After 4 of 5 ticks neither entry has run, so the delay also holds back the [permission]
        // entry that follows it.
        host.tick(4);
        assertEquals(List.of(), host.player.getMessages());
        assertEquals(List.of(), host.commands());
        host.tick(1);
        class_2561 message = host.player.getMessages().get(0);
        // %player% is replaced and the letters become small capitals; the hex code colours the
        // first sibling.
        assertEquals("ʜᴇʟʟᴏ ꜱᴛᴇᴠᴇ", message.getString());
        assertEquals(class_5251.method_27717(0x55FF55), message.getSiblings().get(0).getStyle().color());
        assertEquals(List.of("lp user Steve permission set kits.vip true"), host.commands());
    }

    @Test
    void titleSoundAndCommandGetTheirPlaceholders() {
        new RewardExecutor(host.player).execute(List.of("[title] &cBig %prize% | small", "[sound] minecraft:entity.player.levelup",
                "[command] give %player% %prize%"), Map.of("%prize%", "diamond"));
        List<?> packets = host.player.field_13987.getSent();
        // The timing packet goes out first, then the title, then the part after " | " as the
        // subtitle.
        assertEquals(new class_5905(10, 60, 20), packets.get(0));
        assertEquals("ʙɪɢ ᴅɪᴀᴍᴏɴᴅ", ((class_5904) packets.get(1)).text().getString());
        assertEquals("ꜱᴍᴀʟʟ", ((class_5903) packets.get(2)).text().getString());
        assertEquals(List.of(class_3414.method_47908(class_2960.method_60655("minecraft", "entity.player.levelup"))),
                host.server.getOverworld().getSounds());
        // Commands get both %player% and the map's placeholders but keep their letters unchanged.
        assertEquals(List.of("give Steve diamond"), host.commands());
    }

    @Test
    void chanceZeroIsSkippedAndRandomPicksOneOption() {
        new RewardExecutor(host.player).execute(List.of("[chance]0 [message] never", "[random]{[message] a|[message] b}"), null);
        // Chance 0 never fires, and random runs exactly one option, which the test cannot predict.
        assertEquals(1, host.player.getMessages().size());
        assertTrue(List.of("ᴀ", "ʙ").contains(host.player.getMessages().get(0).getString()));
    }
}
