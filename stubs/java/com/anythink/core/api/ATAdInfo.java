// Stand-in for the AnyThink ad SDK's ad info, handed to the ad listeners; it carries nothing.
package com.anythink.core.api;

public class ATAdInfo {
}
