// Stand-in for the AppLovin SDK (com.applovin), which the app gets as a plain stand-in: a public
// type that the app's merged callback dispatchers name; smallest declaration.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
