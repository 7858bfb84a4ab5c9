// Stand-in for Fabric's kit type.
package io.fabric.sdk.android;

/**
 * Lacks the real kit methods.
 */
public class Kit {
}
