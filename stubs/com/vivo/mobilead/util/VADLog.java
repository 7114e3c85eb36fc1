// Stand-in for the vivo ad SDK's log: the same as VOpenLog.
package com.vivo.mobilead.util;

public class VADLog extends VOpenLog {
}
