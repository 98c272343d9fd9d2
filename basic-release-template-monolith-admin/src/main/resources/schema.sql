CREATE TABLE IF NOT EXISTS demo (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    demo_name   VARCHAR(64),
    demo_remark VARCHAR(255)
);
