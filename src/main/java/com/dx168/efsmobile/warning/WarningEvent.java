package com.dx168.efsmobile.warning;

public class WarningEvent {

    /**
     * A stock chosen for warnings.
     */
    public static class SelectCategoryEvent {
        public final String code;
        public final String name;
        public final String exchangeId;

        public SelectCategoryEvent(String code, String name, String exchangeId) {
            this.code = code;
            this.name = name;
            this.exchangeId = exchangeId;
        }
    }

    /**
     * true shows the stock search, false the warning settings.
     */
    public static class SwichSearchEvent {
        public final boolean showSearch;

        public SwichSearchEvent(boolean showSearch) {
            this.showSearch = showSearch;
        }
    }
}
