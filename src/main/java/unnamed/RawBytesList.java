/*
 * A List adding raw element access, ByteString appends and mutable copies.
 */
package unnamed;

import java.util.List;

public interface RawBytesList extends List {

  List<?> asList();

  Object getRaw(int index);

  void addByteString(ByteString element);

  RawBytesList mutableCopy();
}
