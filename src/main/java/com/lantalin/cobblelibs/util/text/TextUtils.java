/*
 * Turns config-style strings into styled chat text with small-capital letters.
 * parseColoredFancyText scans for & codes: classic &0 to &f, &k to &o, &r and &#RRGGBB hex. Each
 * stretch of text between codes is converted with toFancyText and appended to an empty root
 * component, using the style in effect at that point. toFancyText swaps letters through charMap
 * and copies § codes untouched. applyClassicStyle decides whether a code replaces the style or
 * adds to it.
 */
package com.lantalin.cobblelibs.util.text;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

public class TextUtils {

    // Mapa de equivalencia de caracteres normales → caracteres fancy
    private static final Map<Character, Character> charMap = new HashMap<>();
    static {
        // Each character in normal maps to the character at the same index in fancy. The loop runs
        // over normal's length, so the two strings must line up one to one.
        String normal = "abcdefghijklmnñopqrstuvwxyz";
        String fancy   = "ᴀʙᴄᴅᴇꜰɢʜɪᴊᴋʟᴍɴñᴏᴘǫʀꜱᴛᴜᴠᴡxʏᴢ";

        for (int i = 0; i < normal.length(); i++) {
            char n = normal.charAt(i);
            char f = fancy.charAt(i);

            // agregamos tanto minúsculas como mayúsculas → mismo glifo fancy
            charMap.put(n, f);
            // Upper-case and lower-case letters share one glyph, so case is lost in the output.
            charMap.put(Character.toUpperCase(n), f);
        }
    }

    /**
     * Convierte un texto a “fancy” respetando códigos de color §6, §c, §f etc.
     * Las letras dentro de secuencias de control (§x) NO son modificadas.
     */
    public static String toFancyText(String input) {
        StringBuilder sb = new StringBuilder();

        // skipNext carries a § over to the next character. In "§cab", the c stays literal while a
        // and b are mapped.
        boolean skipNext = false;
        // Characters not in charMap, such as digits and punctuation, are copied unchanged.
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);

            if (skipNext) {
                // Este carácter es parte del código de color (§c, §6 etc.)
                sb.append(c);
                skipNext = false;
                continue;
            }

            if (c == '§') {
                // Empieza un código de color
                sb.append(c);
                skipNext = true;  // saltar el siguiente carácter (es su letra/número)
                continue;
            }

            // carácter normal → aplicar fancy
            sb.append(charMap.getOrDefault(c, c));
        }

        return sb.toString();
    }

    public static class_2561 parseColoredFancyText(String raw) {
        // Null or empty input gives an empty component.
        if (raw == null || raw.isEmpty()) return class_2561.method_43473();
        
        class_5250 result = class_2561.method_43473();
        
        // The match is case-insensitive, so &C and &#FFaa00 also match. A & followed by anything
        // else stays as plain text.
        Pattern pattern = Pattern.compile("(?i)&#[0-9a-f]{6}|&[0-9a-fk-or]");
        Matcher matcher = pattern.matcher(raw);
        
        int lastIndex = 0;
        // Text is white until the first code.
        class_2583 currentStyle = class_2583.field_24360.method_27703(class_5251.method_27717(0xFFFFFF));
        
        while (matcher.find()) {
            // Text before each code is emitted with the style set by the previous code, and then
            // the code updates the style for what follows. The code itself is never output.
            String plainText = raw.substring(lastIndex, matcher.start());
            if (!plainText.isEmpty()) {
                class_5250 chat = class_2561.method_43470(toFancyText(plainText)).method_10862(currentStyle);
                result.method_10852(chat);
            }
            
            String code = matcher.group();
            if (code.startsWith("&#")) {
                try {
                    String hex = code.substring(2);
                    int rgb = Integer.parseInt(hex, 16);
                    // A hex code starts a fresh style with only that colour, dropping bold or any
                    // other flag set earlier.
                    currentStyle = class_2583.field_24360.method_27703(class_5251.method_27717(rgb));
                } catch (NumberFormatException e) {
                    currentStyle = class_2583.field_24360.method_27703(class_5251.method_27717(0xFFFFFF));
                }
            } else if (code.startsWith("&")) {
                char c = Character.toLowerCase(code.charAt(1));
                
                // Código clásico de color o formato
                currentStyle = applyClassicStyle(currentStyle, c);
            }
            
            lastIndex = matcher.end();
        }
        
        // Text after the last code is emitted with the final style, and so is the whole string
        // when it has no codes.
        if (lastIndex < raw.length()) {
            String remaining = raw.substring(lastIndex);
            if (!remaining.isEmpty()) {
                result.method_10852(class_2561.method_43470(toFancyText(remaining)).method_10862(currentStyle));
            }
        }
        
        return result;
    }
    
    /**
     * Colour codes and &r return a fresh style with only the colour, white for &r, which clears
     * formatting. k to o add one flag to the current style. So "&lHi &cthere" renders "Hi " in
     * bold white and "there" in plain red, while "&cHi &lthere" keeps red and adds bold. Unknown
     * characters return base unchanged.
     */
    private static class_2583 applyClassicStyle(class_2583 base, char code) {
        return switch (Character.toLowerCase(code)) {
            case '0' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x000000));
            case '1' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x0000AA));
            case '2' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x00AA00));
            case '3' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x00AAAA));
            case '4' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xAA0000));
            case '5' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xAA00AA));
            case '6' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xFFAA00));
            case '7' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xAAAAAA));
            case '8' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x555555));
            case '9' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x5555FF));
            case 'a' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x55FF55));
            case 'b' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x55FFFF));
            case 'c' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xFF5555));
            case 'd' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xFF55FF));
            case 'e' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xFFFF55));
            case 'f' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xFFFFFF));
            case 'k' -> base.method_36141(true);
            case 'l' -> base.method_10982(true);
            case 'm' -> base.method_36140(true);
            case 'n' -> base.method_30938(true);
            case 'o' -> base.method_10978(true);
            case 'r' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xFFFFFF));
            default -> base;
        };
    }
}
