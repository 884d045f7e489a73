// Stand-in for LitePal's LitePalSupport (org.litepal, not served here): an empty base class. The
// app's beans only extend it and never save or query through it.
package org.litepal.crud;

public class LitePalSupport {
}
