// Stand-in for GooeyLibs' GooeyPage: a title and a template.
package ca.landonjw.gooeylibs2.api.page;

import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate;

import net.minecraft.class_2561;

public class GooeyPage {
    private final class_2561 title;
    private final ChestTemplate template;

    private GooeyPage(class_2561 title, ChestTemplate template) {
        this.title = title;
        this.template = template;
    }

    public static Builder builder() {
        return new Builder();
    }

    public class_2561 getTitle() {
        return title;
    }

    public ChestTemplate getTemplate() {
        return template;
    }

    public static class Builder {
        private class_2561 title = class_2561.method_43473();
        private ChestTemplate template;

        public Builder title(class_2561 title) {
            this.title = title;
            return this;
        }

        public Builder template(ChestTemplate template) {
            this.template = template;
            return this;
        }

        public GooeyPage build() {
            return new GooeyPage(title, template);
        }
    }
}
