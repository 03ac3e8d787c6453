package unnamed;

public final class StickerList extends LiteMessage<StickerList, StickerList.Builder> implements MessageOrBuilder {
    public static volatile MessageParser<StickerList> PARSER;
    public static final StickerList DEFAULT_INSTANCE;
    public ProtoList<ListEntry> items = (ProtoList<ListEntry>) (ProtoList) ProtoArrayList.EMPTY;

    static {
        StickerList defaultInstance = new StickerList();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.defaultInstanceMap.put(StickerList.class, defaultInstance);
    }

    public static void addItem(StickerList list, ListEntry item) {
        // rejects null items
        item.getClass();
        if (!list.items.isModifiable()) {
            list.items = LiteMessage.mutableCopy(list.items);
        }
        list.items.add(item);
    }

    public static final class Builder extends LiteMessage.Builder<StickerList, StickerList.Builder>
            implements MessageOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder(StickerListMethodMap methodMap) {
            super(DEFAULT_INSTANCE);
        }

        public final StickerList.Builder addItem(ListEntry.Builder entry) {
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            StickerList.addItem((StickerList) instance, (ListEntry) entry.build());
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (StickerListMethodMap.CASES[i - 1]) {
            case 1:
                return new StickerList();
            case 2:
                return new StickerList.Builder(null);
            case 3:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ListEntry.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (StickerList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser<>(StickerList.DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

}
