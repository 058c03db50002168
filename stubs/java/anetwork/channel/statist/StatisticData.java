// Stand-in for the Alibaba ANet class anetwork.channel.statist.StatisticData: a response's statistics.
package anetwork.channel.statist;

public class StatisticData {
}
