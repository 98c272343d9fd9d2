-- 验证码存储表：starter-captcha-storage-db 的 CommonCaptchaStorage 以 id 为 key，starter-captcha-storage-db-captcha-id 的 CaptchaStorage 以 captcha_id 为 key（id 为 Long）
CREATE TABLE IF NOT EXISTS common_captcha_storage (
    id                      VARCHAR(64)  NOT NULL PRIMARY KEY,
    captcha_id              VARCHAR(64),
    captcha_code            VARCHAR(255),
    captcha_expiration_date DATETIME
);
CREATE INDEX IF NOT EXISTS idx_common_captcha_storage_captcha_id ON common_captcha_storage (captcha_id);
