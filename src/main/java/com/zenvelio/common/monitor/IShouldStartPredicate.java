package com.zenvelio.common.monitor;

/**
 * IShouldStartPredicate.java
 * Interface to determine if we should start a particular system monitor or not.
 */
public interface IShouldStartPredicate {
   /**
    * Checked on each startAll, and false skips that monitor for that call only.
    */
   public boolean isSatisfied();
}
