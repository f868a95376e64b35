-- Stand-in for the company server (the real one can't be had): the core part. Users, departments,
-- the app version each customer's server announces, the uploads register, and the statements of the
-- login screen: login, D001 (version), DS02 (the user's department), names 0001 (user), 0002 (department).
-- Format: stubs/server/README.md.

-- @schema
CREATE TABLE departments (
    dept_code VARCHAR(10) PRIMARY KEY,
    dept_name VARCHAR(50) NOT NULL
);
CREATE TABLE users (
    user_id   VARCHAR(20) PRIMARY KEY,
    passwd    VARCHAR(50) NOT NULL,
    user_name VARCHAR(50) NOT NULL,
    dept_code VARCHAR(10) REFERENCES departments (dept_code)
);
-- cd_ver per database, as MainActivity.get_chk_ver requires it of each mode's preset database
CREATE TABLE versions (
    db_name VARCHAR(20) PRIMARY KEY,
    cd_ver  VARCHAR(4) NOT NULL
);
-- one row per uploaded file (the engine stores the file, the @upload statement records it)
CREATE TABLE uploads (
    up_id     INT AUTO_INCREMENT PRIMARY KEY,
    db_name   VARCHAR(20) NOT NULL,
    page      VARCHAR(100) NOT NULL,
    file_name VARCHAR(200) NOT NULL,
    file_size BIGINT NOT NULL,
    user_id   VARCHAR(20),
    up_time   TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
INSERT INTO departments VALUES ('1100', '영업부'), ('2210', '생산부');
INSERT INTO users VALUES ('utest', '1234', '홍길동', '1100'), ('ptest', '1234', '김철수', '2210');
INSERT INTO versions VALUES
    ('yuhan', '0038'), ('astro', '0023'), ('ucarlix', '0023'), ('uinc', '0023'),
    ('eparm', '0001'), ('manjun', '0045'), ('HG001', '0004'), ('yjelec', '0004');

-- @login
SELECT user_id FROM users WHERE user_id = :user AND passwd = :pass;

-- @upload
INSERT INTO uploads (db_name, page, file_name, file_size, user_id) VALUES (:db, :page, :file, :size, :user);

-- @xml D001
SELECT cd_ver FROM versions WHERE UPPER(db_name) = UPPER(:db);

-- @value DS02
SELECT dept_code FROM users WHERE user_id = :1;

-- @name 0001
SELECT user_name FROM users WHERE user_id = :1;

-- @name 0002
SELECT dept_name FROM departments WHERE dept_code = :1;
