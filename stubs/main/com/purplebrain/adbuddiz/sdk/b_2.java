// Stand-in for AdBuddiz's delegate (stubs/).
package com.purplebrain.adbuddiz.sdk;

public interface b_2 {

    void a();

    void b();
}
