// Stand-in for a Play services internal enum, under its short name (no public class of the library is it); StringUtils2.checkAndGet reads only its name.
package c.f.a.b.i.h;

public enum l0 {
}
