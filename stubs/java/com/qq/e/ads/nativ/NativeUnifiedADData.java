// Stand-in for the GDT (Tencent ads) SDK class com.qq.e.ads.nativ.NativeUnifiedADData: no ad to show here, loads answer no fill.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
}
