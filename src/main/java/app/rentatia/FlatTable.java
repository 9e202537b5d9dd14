package app.rentatia;

import java.nio.ByteBuffer;

import common.DefaultProvider;

public class FlatTable {
  public ByteBuffer buffer;

  public int tablePos;
  public int vtableStart;
  public int vtableSize;

  public FlatTable() {
    if (DefaultProvider.instance == null) DefaultProvider.instance = new DefaultProvider(0);
  }

  public final void init(int position, ByteBuffer buffer) {
    this.buffer = buffer;
    if (buffer != null) {
      tablePos = position;
      // The table begins with a signed offset back to its vtable, so subtracting it from the table
      // position gives the vtable start.
      vtableStart = tablePos - this.buffer.getInt(position);
      vtableSize = this.buffer.getShort(vtableStart);
    } else {
      // With a null buffer every position is 0, so getShortField then returns 0 for any
      // non-negative offset.
      tablePos = 0;
      vtableStart = 0;
      vtableSize = 0;
    }
  }

  // Reads the vtable entry at the given offset, or 0 when the offset lies past the vtable
  public final int getShortField(int i) {
    return i >= vtableSize ? 0 : buffer.getShort(i + vtableStart);
  }
}
