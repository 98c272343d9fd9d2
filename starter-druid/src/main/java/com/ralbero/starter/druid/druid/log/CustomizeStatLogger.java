/*
 * Sends Druid connection-pool statistics to the application log. When Spring creates this class as
 * a bean, setter injection attaches it as the stat logger of every DruidDataSource the provider
 * yields. Druid then calls log with each snapshot, and each snapshot becomes one info line of
 * pool, connection and transaction counters.
 */
package com.ralbero.starter.druid.druid.log;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.pool.DruidDataSourceStatLoggerAdapter;
import com.alibaba.druid.pool.DruidDataSourceStatValue;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>描述：自定义Druid统计日志，数据源设置 timeBetweenLogStatsMillis 后按该间隔输出连接池统计</p>
 */
@Slf4j
public class CustomizeStatLogger extends DruidDataSourceStatLoggerAdapter {

    /**
     * 交给应用的 Druid 数据源，统计经由本类输出
     */
    @Autowired
    public void setDataSources(ObjectProvider<DruidDataSource> dataSources) {
        // With no DruidDataSource bean, the provider yields nothing and no data source is changed.
        dataSources.forEach(dataSource -> dataSource.setStatLogger(this));
    }

    @Override
    public void log(DruidDataSourceStatValue statValue) {
        log.info("druid stat name:{}, url:{}, activeCount:{}, activePeak:{}, poolingCount:{}, poolingPeak:{}, connectCount:{}, closeCount:{}, executeCount:{}, errorCount:{}, commitCount:{}, rollbackCount:{}",
                statValue.getName(), statValue.getUrl(), statValue.getActiveCount(), statValue.getActivePeak(),
                statValue.getPoolingCount(), statValue.getPoolingPeak(), statValue.getConnectCount(), statValue.getCloseCount(),
                statValue.getExecuteCount(), statValue.getErrorCount(), statValue.getCommitCount(), statValue.getRollbackCount());
    }
}
