/*
 * Checks TextUtils' two transforms: plain small-capital conversion, and parsing & and § codes into
 * styled sibling components.
 */
package com.lantalin.cobblelibs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lantalin.cobblelibs.util.text.TextUtils;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5251;

import org.junit.jupiter.api.Test;

class TextUtilsTest {
    @Test
    void fancyTextUsesSmallCapitalsAndKeepsSectionCodes() {
        // Letters become small capitals, while Ñ and X come out as ñ and x; digits and each § code
        // with its letter are kept.
        assertEquals("§6ʜᴇʟʟᴏ ñx 1§l2", TextUtils.toFancyText("§6Hello ÑX 1§l2"));
    }

    @Test
    void hexAndClassicCodesBecomeStylesInEitherCase() {
        List<class_2561> parts = TextUtils.parseColoredFancyText("&#ff0000Hi &Lthere&r§cx &9&oit").getSiblings();
        class_2583 red = class_2583.field_24360.method_27703(class_5251.method_27717(0xFF0000));
        class_2583 white = class_2583.field_24360.method_27703(class_5251.method_27717(0xFFFFFF));
        class_2583 blue = class_2583.field_24360.method_27703(class_5251.method_27717(0x5555FF));
        // &L works like &l and keeps the red; &r resets to explicit white, not an empty style; the
        // § code stays as literal text.
        assertEquals(List.of("ʜɪ ", "ᴛʜᴇʀᴇ", "§cx ", "ɪᴛ"), parts.stream().map(class_2561::getString).toList());
        assertEquals(List.of(red, red.method_10982(true), white, blue.method_10978(true)),
                parts.stream().map(class_2561::getStyle).toList());
    }
}
