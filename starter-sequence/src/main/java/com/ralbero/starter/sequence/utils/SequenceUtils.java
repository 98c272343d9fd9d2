/*
 * Hands out zero-padded, optionally prefixed sequence strings from one Redis counter per key, and
 * copies each issued value into a database table on a background pool. Spring binds databaseType
 * and tableName from the "sequence" properties. afterPropertiesSet must run before any generation,
 * because it builds the dialect SQL, creates the pool and collapses duplicate table rows. When a
 * Redis counter is missing, the table seeds it. getRequestId is separate and builds ids from a
 * Redis counter that lives for one second.
 */
package com.ralbero.starter.sequence.utils;

import com.ralbero.global.common.utils.LangUtils;
import com.ralbero.starter.utils.concurrent.ThreadPoolUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.dao.InvalidDataAccessApiUsageException;
import org.springframework.data.redis.core.BoundValueOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
@ConfigurationProperties(prefix = "sequence")
public class SequenceUtils implements InitializingBean, DisposableBean {
    private static final Logger log = LoggerFactory.getLogger(SequenceUtils.class);
    /**
     * Keyed by database type ("h2", "mysql", "informix", "oracle"); each value is a template whose
     * %s becomes the table name. Any other databaseType makes get return null, and String.format
     * then throws NullPointerException at startup.
     */
    private static Map<String,String> createSqlMap=new ConcurrentHashMap<>();
    private static Map<String,String> insertSqlMap=new ConcurrentHashMap<>();
    private static Map<String,String> querySequenceSqlMap=new ConcurrentHashMap<>();
    private static Map<String,String> queryMaxSequenceSqlMap=new ConcurrentHashMap<>();
    private static Map<String,String> queryGroupSequenceSqlMap=new ConcurrentHashMap<>();
    private static Map<String,String> updateSequenceSqlMap=new ConcurrentHashMap<>();
    private static Map<String,String> deleteSequenceSqlMap=new ConcurrentHashMap<>();
    private static Map<String,String> dropSequenceSqlMap=new ConcurrentHashMap<>();
    /**
     * Root of every Redis key used here: counters are root + ":" + key, and locks add
     * ":TABLE:LOCK:", ":INIT:LOCK:" or "CIRCULATE:LOCK:" (with no colon after the root) before the
     * key.
     */
    private final String ORDERNO_REDIS_KEY = "mall:sequenceNo";
    /**
     * Counters must stay below this value; reaching it resets the counter to start. It also sets
     * the padding width in getRequestId and the wrap threshold passed to the update SQL.
     */
    private Long maxCycle = 1_000_000L;
    /**
     * Created in afterPropertiesSet and shut down in destroy; the async table writes in
     * generateSequence run on it.
     */
    private ExecutorService executorService = null;
    private RedisTemplate redisTemplate;
    private JdbcTemplate jdbcTemplate;

    private final String SEPARATOR=":";
    private String databaseType;

    static {
        createSqlMap.put("h2","CREATE TABLE %s (sequence_key varchar(255) ,sequence number)");
        createSqlMap.put("mysql","CREATE TABLE %s (sequence_key varchar(255) ,sequence bigint)");
        createSqlMap.put("informix","CREATE TABLE %s (sequence_key varchar(255) ,sequence number)");
        createSqlMap.put("oracle","CREATE TABLE %s (sequence_key varchar(255) ,sequence number)");

        insertSqlMap.put("h2","insert into %s(sequence_key,sequence) values(?,?)");
        insertSqlMap.put("mysql","insert into %s(sequence_key,sequence) values(?,?)");
        insertSqlMap.put("informix","insert into %s(sequence_key,sequence) values(?,?)");
        insertSqlMap.put("oracle","insert into %s(sequence_key,sequence) values(?,?)");

        querySequenceSqlMap.put("h2","select sequence from  %s where sequence_key=? ");
        querySequenceSqlMap.put("mysql","select sequence from  %s where sequence_key=? ");
        querySequenceSqlMap.put("informix","select sequence from  %s where sequence_key=? ");
        querySequenceSqlMap.put("oracle","select sequence from  %s where sequence_key=? ");

        queryMaxSequenceSqlMap.put("h2","select max(sequence) from  %s where sequence_key=? ");
        queryMaxSequenceSqlMap.put("mysql","select max(sequence) from  %s where sequence_key=? ");
        queryMaxSequenceSqlMap.put("informix","select max(sequence) from  %s where sequence_key=? ");
        queryMaxSequenceSqlMap.put("oracle","select max(sequence) from  %s where sequence_key=? ");

        queryGroupSequenceSqlMap.put("h2","select sequence_key  from   %s group by sequence_key having count(*)>1");
        queryGroupSequenceSqlMap.put("mysql","select sequence_key  from   %s group by sequence_key having count(*)>1");
        queryGroupSequenceSqlMap.put("informix","select sequence_key  from   %s group by sequence_key having count(*)>1");
        queryGroupSequenceSqlMap.put("oracle","select sequence_key  from   %s group by sequence_key having count(*)>1");

        // Parameters are the new value, the same value, maxCycle - 1 and the key. A row is only
        // lowered-proof updated: an older async write that arrives late cannot replace a higher
        // stored value. A stored value at the wrap point is the exception, e.g. stored 999999 with
        // maxCycle 1,000,000 lets a post-wrap 1 replace it.
        updateSequenceSqlMap.put("h2","update  %s  set sequence=? where (sequence<? or sequence>=?) and sequence_key=? ");
        updateSequenceSqlMap.put("mysql","update  %s  set sequence=? where (sequence<? or sequence>=?) and sequence_key=? ");
        updateSequenceSqlMap.put("informix","update  %s  set sequence=? where (sequence<? or sequence>=?) and sequence_key=? ");
        updateSequenceSqlMap.put("oracle","update  %s  set sequence=? where (sequence<? or sequence>=?) and sequence_key=? ");

        deleteSequenceSqlMap.put("h2","delete from  %s where sequence_key=? ");
        deleteSequenceSqlMap.put("mysql","delete from  %s where sequence_key=? ");
        deleteSequenceSqlMap.put("informix","delete from  %s where sequence_key=? ");
        deleteSequenceSqlMap.put("oracle","delete from  %s where sequence_key=? ");

        dropSequenceSqlMap.put("h2","drop table %s ");
        dropSequenceSqlMap.put("mysql","drop table %s ");
        dropSequenceSqlMap.put("informix","drop table %s ");
        dropSequenceSqlMap.put("oracle","drop table %s ");


    }

    private String tableName;

    public String getDatabaseType() {
        return databaseType;
    }

    public void setDatabaseType(String databaseType) {
        this.databaseType = databaseType;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Resolved from the maps in afterPropertiesSet and null until then.
     */
    private String CREATE_SEQUECENCE_TABLE_SQL = null;
    private String INIT_SEQUECENCE_TABLE_SQL = null;
    private String QUERY_SEQUECENCE_TABLE_SQL = null;
    private String QUERY_MAX_SEQUECENCE_TABLE_SQL = null;
    private String QUERY_GROUP_SEQUECENCE_TABLE_SQL = null;
    private String UPDATE_SEQUECENCE_TABLE_SQL = null;
    private String DELETE_SEQUECENCE_TABLE_SQL = null;
    private String DROP_SEQUECENCE_TABLE_SQL = null;

    public SequenceUtils(RedisTemplate redisTemplate, JdbcTemplate jdbcTemplate) {
        this.redisTemplate = redisTemplate;
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * Uses width 8, start 0 and no prefix, so counter value 42 gives "00000042".
     */
    public String generateSequence(String sequenceKey) {
        return generateSequence(sequenceKey, 8, 0L, "");
    }

    public String generateSequence(String sequenceKey, String prefix) {
        return generateSequence(sequenceKey, 8, prefix);
    }

    public String generateSequence(String key, int length, String prefix) {
        return generateSequence(key, length, 0L, prefix);
    }

    /**
     * 生成 requestId
     * 使用reids，根据时间然后一秒内递增
     * @param pre 前缀
     * @return 结果
     */
    public String getRequestId(String pre) {
        // Created per call because SimpleDateFormat is not thread-safe.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateTime = dateFormat.format(new Date());
        // One key per prefix per second, so the counter starts again at 1 each second.
        String redisKey = ORDERNO_REDIS_KEY+":REQUESTID"+SEPARATOR+pre+SEPARATOR+dateTime;
        BoundValueOperations<String, Long> operations = redisTemplate.boundValueOps(redisKey);
        Long next = operations.increment(1L);
        // 设置过期时间
        if (next==1L) {
            operations.expire(10L, TimeUnit.MINUTES);
        }
        StringBuilder builder = new StringBuilder();
        builder.append(pre).append(dateTime);
        // Appends one zero for each power of ten between next and maxCycle, padding to maxCycle's
        // digit count minus one. With 1,000,000: next 1 gives "000001" and next 42 gives "000042".
        // A next of maxCycle or more gets no zeros and is longer.
        for (long i = next; i*10 < maxCycle; i=i*10) {
            builder.append(0);
        }
        builder.append(next);
        return builder.toString();
    }


    /**
     * Rejects an empty key and any length not greater than start, then takes the next Redis value,
     * formats it and queues its copy to the table.
     */
    private String generateSequence(String sequenceKey, int length, long start, String prefix) {
        if (LangUtils.isEmpty(sequenceKey)) {
            throw new RuntimeException("序列号key不允许为空");
        }
        if (length <= start) {
            log.error("长度小于开始值，序列号生成失败!length：{},start:{}", length, start);
            throw new RuntimeException("长度小于开始值，序列号生成失败!");
        }
        BoundValueOperations boundValueOperations = redisTemplate.boundValueOps(ORDERNO_REDIS_KEY + SEPARATOR + sequenceKey);
        // When the Redis counter is missing, it is seeded from the table so numbering carries on
        // after a Redis flush. A per-key lock makes sure only one caller performs that seeding; the
        // seeder releases it, so the key can be seeded again when its counter is lost later, and a
        // caller that takes it after another's seeding leaves the live counter as it is.
        if (boundValueOperations.get() == null) {
            BoundValueOperations sequenceTableLockOperations = redisTemplate.boundValueOps(ORDERNO_REDIS_KEY + ":TABLE" + ":LOCK" + SEPARATOR + sequenceKey);
            // A caller that loses the lock sets a 10 s expiry on it before retrying, so a lock
            // left behind by a failed seeder cannot block the key forever. The retry goes through
            // the null check again.
            if (!sequenceTableLockOperations.setIfAbsent(true)) {
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    log.error("InterruptedException:", e);
                }
                sequenceTableLockOperations.expire(10, TimeUnit.SECONDS);
                return generateSequence(sequenceKey, length, start, prefix);
            } else {
                // Reads the stored value through BigDecimal so both the number and bigint column
                // types map. With no row it uses 0, and with several rows it uses the first one
                // returned.
                SqlRowSet existSequenceRowSet = jdbcTemplate.queryForRowSet(QUERY_SEQUECENCE_TABLE_SQL, sequenceKey);
                Long existSequence = 0L;
                if (existSequenceRowSet.next()) {
                    existSequence = existSequenceRowSet.getBigDecimal(1).longValue();
                }
                // If the table holds 41, the next increment yields 42, so numbering continues
                // after the stored value.
                boundValueOperations.setIfAbsent(existSequence);
                redisTemplate.delete(sequenceTableLockOperations.getKey());
            }
        }
        long startTime = System.currentTimeMillis();
        int t = 0;
        String sequence = null;
        Exception exception = null;
        // Up to 5 attempts; a successful increment leaves the loop through the break.
        while (t < 5) {
            try {
                Long increment = boundValueOperations.increment(1L);
                if (increment < maxCycle) {
                    sequence = prefix + fillLeftZero(increment, length);
                    // The caller gets its value without waiting for the database; the table copy
                    // may land later, or out of order with other calls.
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            // When the key has no row yet, the caller that takes the 1-minute INIT
                            // lock inserts it. The others wait 1 s and then run the conditional
                            // update, which changes nothing if no row exists by then.
                            List lastSequenceList = jdbcTemplate.queryForList(QUERY_SEQUECENCE_TABLE_SQL, sequenceKey);
                            if (CollectionUtils.isEmpty(lastSequenceList)) {
                                BoundValueOperations initDbSequenceLockOperations = redisTemplate.boundValueOps(ORDERNO_REDIS_KEY + ":INIT" + ":LOCK" + SEPARATOR + sequenceKey);
                                if (initDbSequenceLockOperations.setIfAbsent(true)) {
                                    initDbSequenceLockOperations.expire(1, TimeUnit.MINUTES);
                                    jdbcTemplate.update(INIT_SEQUECENCE_TABLE_SQL, sequenceKey, increment);
                                } else {
                                    try {
                                        Thread.sleep(1000L);
                                    } catch (InterruptedException e) {
                                        log.error("InterruptedException:", e);
                                    }
                                    updateSequence(increment, sequenceKey);
                                }
                            } else {
                                updateSequence(increment, sequenceKey);
                            }
                        }
                    });
                } else {
                    // The counter has reached maxCycle. One caller takes a lock that lasts 300 ms
                    // and resets the counter to start; the others wait 200 ms, and all of them
                    // recurse. Example: maxCycle 1,000,000 and start 0, increment returns
                    // 1,000,000, the counter is set to 0, and the retry yields 1.
                    BoundValueOperations sequenceLockOperations = redisTemplate.boundValueOps(ORDERNO_REDIS_KEY +"CIRCULATE:LOCK" + SEPARATOR + sequenceKey);
                    if (sequenceLockOperations.setIfAbsent(true)) {
                        boundValueOperations.set(start);
                        sequenceLockOperations.expire(300, TimeUnit.MILLISECONDS);
                    } else {
                        // An interrupt here is caught below and counts as a failed attempt.
                        Thread.sleep(200L);
                    }
                    return generateSequence(sequenceKey, length, start, prefix);
                }
                // Leaving with t below 5 is how the check after the loop tells success from five
                // failed attempts.
                break;
            } catch (Exception e) {
                // An error reply from Redis (e.g. the stored value is no integer) resets the counter to
                // 0, after which the attempt is retried. Any other exception is retried as it is, up
                // to 5 attempts 100 ms apart.
                if (e instanceof InvalidDataAccessApiUsageException) {
                    boundValueOperations.set(0L);
                }
                exception = e;
            }
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            t++;
        }
        if (t >= 5) {
            // Carries the last exception seen as the cause.
            throw new RuntimeException("生成序列号失败", exception);
        }
        log.debug("生成序列号耗时：{} ", System.currentTimeMillis() - startTime);
        log.info("sequence--->{}", sequence);
        return sequence;
    }

    /**
     * Keeps only the last length digits when the number is longer, otherwise left-pads with zeros.
     * For example, 42 at width 8 gives "00000042", and 12345 at width 4 gives "2345".
     */
    private String fillLeftZero(Long max, int length) {
        StringBuilder sb = new StringBuilder();
        sb.append(max);
        if (sb.length() >= length) {
            return sb.substring(sb.length() - length);
        }
        for (int i = sb.length(); i < length; i++) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * The argument order matches the placeholders in the update template: new value, lower bound,
     * wrap threshold, key.
     */
    private void updateSequence(Long increment, String sequenceKey) {
        jdbcTemplate.update(UPDATE_SEQUECENCE_TABLE_SQL, increment, increment, maxCycle - 1, sequenceKey);
    }

    @Override
    public void destroy() throws Exception {
        // Table writes already queued still run, but the pool accepts no new ones.
        executorService.shutdown();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        executorService = ThreadPoolUtils.createThreadPool(3, "序列号同步");
        //查询是否重复
        log.debug("初始化sql信息，以及表结构");
        // Both values are required: one selects the SQL dialect and the other names the table.
        if (LangUtils.isEmpty(databaseType)||LangUtils.isEmpty(tableName)){
            throw new RuntimeException("数据库类型和表结构不允许为空");
        }
        // All SQL must be built before the grouping query below uses it.
        CREATE_SEQUECENCE_TABLE_SQL=String.format(createSqlMap.get(databaseType),tableName);
        INIT_SEQUECENCE_TABLE_SQL=String.format(insertSqlMap.get(databaseType),tableName);
        QUERY_SEQUECENCE_TABLE_SQL=String.format(querySequenceSqlMap.get(databaseType),tableName);
        QUERY_MAX_SEQUECENCE_TABLE_SQL=String.format(queryMaxSequenceSqlMap.get(databaseType),tableName);
        QUERY_GROUP_SEQUECENCE_TABLE_SQL=String.format(queryGroupSequenceSqlMap.get(databaseType),tableName);
        UPDATE_SEQUECENCE_TABLE_SQL=String.format(updateSequenceSqlMap.get(databaseType),tableName);
        DELETE_SEQUECENCE_TABLE_SQL=String.format(deleteSequenceSqlMap.get(databaseType),tableName);
        DROP_SEQUECENCE_TABLE_SQL=String.format(dropSequenceSqlMap.get(databaseType),tableName);
        List overSequences = null;
        try{
            // Doubles as an existence check: a failure with BadSqlGrammarException is taken to
            // mean the table is missing or malformed.
            overSequences = jdbcTemplate.queryForList(QUERY_GROUP_SEQUECENCE_TABLE_SQL, String.class);
        }catch (Exception e){
            if (e instanceof BadSqlGrammarException ){
                try {
                    // Failure is logged and ignored, for example when no table exists to drop. If
                    // a malformed table does exist, dropping it loses its stored values.
                    jdbcTemplate.execute(DROP_SEQUECENCE_TABLE_SQL);
                }catch (Exception ex){
                    log.error("Exception:",ex);
                }
                jdbcTemplate.execute(CREATE_SEQUECENCE_TABLE_SQL);
            } else {
                // Other errors are only logged, so startup continues without collapsing
                // duplicates.
                log.error("查询重复序列号失败，未去重:", e);
            }
        }

        // Each key with several rows is reduced to one row holding its maximum; rows 10 and 57
        // become a single row 57. The max is read before the delete, so the value is still known
        // when the row is reinserted.
        if (!CollectionUtils.isEmpty(overSequences)) {
            overSequences.forEach(sequenceKey -> {
                Long maxSequence = jdbcTemplate.queryForObject(QUERY_MAX_SEQUECENCE_TABLE_SQL, Long.class, sequenceKey);
                jdbcTemplate.update(DELETE_SEQUECENCE_TABLE_SQL, sequenceKey);
                jdbcTemplate.update(INIT_SEQUECENCE_TABLE_SQL, sequenceKey, maxSequence);
            });
        }
    }
}
