// Stand-in for droidparts' DB contract: the base of the app's database description.
package org.droidparts.contract;

public interface DB {
}
