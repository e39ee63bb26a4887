// Stand-in for GooeyLibs' ChestTemplate: rows of nine slots, each holding a button or nothing.
package ca.landonjw.gooeylibs2.api.template.types;

import ca.landonjw.gooeylibs2.api.button.Button;

public class ChestTemplate {
    private final Button[] slots;

    private ChestTemplate(int rows) {
        this.slots = new Button[rows * 9];
    }

    public static Builder builder(int rows) {
        return new Builder(rows);
    }

    public void set(int slot, Button button) {
        slots[slot] = button;
    }

    public Button get(int slot) {
        return slots[slot];
    }

    public int getRows() {
        return slots.length / 9;
    }

    public static class Builder {
        private final int rows;

        private Builder(int rows) {
            this.rows = rows;
        }

        public ChestTemplate build() {
            return new ChestTemplate(rows);
        }
    }
}
