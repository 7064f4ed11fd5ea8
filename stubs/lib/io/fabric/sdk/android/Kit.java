// Stand-in for the Fabric SDK (not served by any registry): the base type of a Fabric kit.
package io.fabric.sdk.android;

public abstract class Kit {
}
