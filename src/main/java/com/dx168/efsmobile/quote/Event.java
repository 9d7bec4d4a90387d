package com.dx168.efsmobile.quote;

public class Event {

    /**
     * Whether the brother-say card of the given type has content.
     */
    public static class BrotherSayEvent {
        public final String type;
        public final boolean hasContent;

        public BrotherSayEvent(String type, boolean hasContent) {
            this.type = type;
            this.hasContent = hasContent;
        }
    }

    /**
     * Asks the plate content to load again.
     */
    public static class PlateContentRefreshEvent {
    }
}
