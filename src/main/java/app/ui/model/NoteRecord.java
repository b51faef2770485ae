/*
 * Observable, serializable holder for a single note text, which starts null.
 */
package app.ui.model;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class NoteRecord
  extends BaseObservable
  implements Serializable
{
  public String text;
}
