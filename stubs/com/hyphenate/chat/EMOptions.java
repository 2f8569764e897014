// Stand-in for Easemob's EMOptions: the stand-in client takes no options.
package com.hyphenate.chat;

public class EMOptions {
}
