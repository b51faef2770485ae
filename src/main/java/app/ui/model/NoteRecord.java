package app.ui.model;

import java.io.Serializable;

public class NoteRecord
  extends b.k.a_2
  implements Serializable
{
  /**
   * No default, so text may be null after creation or deserialization.
   */
  public String text;
}
