/*
 * Forwards main, equals, toString, hashCode and clone to Clojure functions held in private vars of
 * the play-clj.net namespace, after the static initializer loads the /welbeno/net script. Each
 * method reads its var on every call, so later rebinding takes effect; if the var is unbound, the
 * Object behavior is used, except main, which throws.
 */
package welbeno;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class net {
  static {
    // Runs once at class initialization, before any method can read a var.
    RT.var("clojure.core","load").invoke("/welbeno/net");
  }

  private static final Var mainVar = Var.internPrivate("play-clj.net", "-main");


  public static void main(String[] args){
    Var v = mainVar;
    Object t = v.isBound() ? v.get() : null;
    if (t != null)
    {
      ((IFn)t).applyTo(RT.seq(args));
    } else
    {
      throw new UnsupportedOperationException("play-clj.net/-main not defined");
    }
  }

  private static final Var equalsVar = Var.internPrivate("play-clj.net", "-equals");


  public boolean equals(Object that) {
    Var v = equalsVar;
    Object t = v.isBound() ? v.get() : null;
    if (t != null) {
      // A non-Boolean result fails with ClassCastException.
      return ((Boolean)((IFn)t).invoke(this,that)).booleanValue();
    }
    return super.equals(that);
  }

  private static final Var toStringVar = Var.internPrivate("play-clj.net", "-toString");


  public String toString() {
    Var v = toStringVar;
    Object t = v.isBound() ? v.get() : null;
    if (t != null) {
      return (String)((IFn)t).invoke(this);
    }
    return super.toString();
  }

  private static final Var hashCodeVar = Var.internPrivate("play-clj.net", "-hashCode");


  public int hashCode() {
    Var v = hashCodeVar;
    Object t = v.isBound() ? v.get() : null;
    if (t != null) {
      // Any Number is accepted and narrowed with intValue.
      return ((Number)((IFn)t).invoke(this)).intValue();
    }
    return super.hashCode();
  }

  private static final Var cloneVar = Var.internPrivate("play-clj.net", "-clone");


  public Object clone() {
    try {
      Var v = cloneVar;
      Object t = v.isBound() ? v.get() : null;
      if (t != null) {
        return ((IFn)t).invoke(this);
      }
      // This class does not implement Cloneable, so Object.clone throws
      // CloneNotSupportedException, which the catch passes on unchecked.
      return super.clone();
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Rethrows any throwable, including checked ones, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The RuntimeException return type only lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
