CREATE TABLE audit_record (id BIGINT PRIMARY KEY, name VARCHAR(32), created_date TIMESTAMP, date_created TIMESTAMP,
  last_updated TIMESTAMP, delete_flag BOOLEAN, is_delete BOOLEAN, version INT);
