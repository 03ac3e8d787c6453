package unnamed;

/** Creates version 0 keys from key format messages. */
public final class ProtoConverter extends KeyFormatFactory {
  public ProtoConverter(KeyTypeHandler handler, Class keyFormatClass) {
    super(keyFormatClass);
  }

  @Override
  public final void validateFormat(ProtoMessage message) {
    // only checks the message type
    KeyFormatProto format = (KeyFormatProto) message;
  }

  @Override
  public final Object createKey(ProtoMessage message){
    KeyFormatProto format = (KeyFormatProto) message;
    CryptoLiteMessage.Builder builder = (KeyProto.Builder) KeyProto.DEFAULT_INSTANCE.createBuilder();
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    KeyProto.applyFormat((KeyProto) builder.instance, format);
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    ((KeyProto) builder.instance).version = 0;
    return (KeyProto) builder.build();
  }

  @Override
  public final ProtoMessage parseFormat(ProtoBytes bytes) {
    return (KeyFormatProto) CryptoLiteMessage.parseFrom(KeyFormatProto.DEFAULT_INSTANCE, bytes);
  }
}
