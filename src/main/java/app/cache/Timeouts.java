/*
 * Holds timing values as volatile static ints, so a write from one thread is seen by later reads
 * in other threads; for example, cacheExpiry evaluates to 28,800,000.
 */
package app.cache;

public class Timeouts {
    public static volatile int cacheExpiry = 60 * 60 * 8 * 1000;
    
    public static volatile int connectTimeout = 10 * 1000;
    
    public static volatile int readTimeout = 30 * 1000;
    
    public static volatile int maxAge = 60 * 60 * 8 * 1000;
    
    public static volatile int pollInterval = 5 * 60 * 1000;
    
    public static volatile int retryDelay = 15 * 1000;
}
