/*
 * Exposes a network response's description, HTTP status code and statistics data.
 */
package unnamed;

import anetwork.channel.statist.StatisticData;

public interface NetworkResponseInfo {

    public String getDesc();

    public int getHttpCode();

    StatisticData getStatisticData();

}
