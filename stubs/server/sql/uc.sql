-- Stand-in data for modes ucarlix / uinc (menu ycbarp01Activity), part uc1: the service-visit base
-- (projects, customers, activities = assigned visits, time records) shared with part uc2 (uc2.sql),
-- and the visit work: per-location service lines, photos, signature, business cards, reports, uploads.
-- Employee names are part mj1's mj_user (the pickers' employees), the warehouses of DS05 its mj_wh.
-- Not the company's data: plain invented rows for the tests. Format: stubs/server/README.md.
-- A text a screen shows or trims is written as ' ' when empty, since an empty element reads as "?".

-- @schema
CREATE TABLE uc_cust (
  clientcode VARCHAR(20) PRIMARY KEY,
  clientname VARCHAR(100),
  cp_sang VARCHAR(100),
  damdang VARCHAR(50),
  telno VARCHAR(30),
  email VARCHAR(100),
  zipaddr1 VARCHAR(200),
  zipaddr2 VARCHAR(200),
  ct_rem VARCHAR(200),
  cd_emplno VARCHAR(20)
);
CREATE TABLE uc_project (
  pj_cd VARCHAR(20) PRIMARY KEY,
  pj_name VARCHAR(100),
  clientcode VARCHAR(20),
  account VARCHAR(50),
  sv_start_date VARCHAR(8),
  sv_end_date VARCHAR(8),
  sv_type VARCHAR(4),
  sv_emplno VARCHAR(20),
  sv_cha VARCHAR(2)
);
CREATE TABLE uc_attype (
  cd_code VARCHAR(4) PRIMARY KEY,
  cd_name VARCHAR(50)
);
CREATE TABLE uc_activity (
  sl_date VARCHAR(8),
  sl_seq VARCHAR(10),
  uc_at_date VARCHAR(8),
  uc_at_type VARCHAR(4),
  uc_at_cust VARCHAR(20),
  uc_at_cust_gn VARCHAR(10),
  uc_at_cust_sawon VARCHAR(50),
  uc_at_cust_tel VARCHAR(30),
  uc_pj_cd VARCHAR(20),
  uc_at_wdate VARCHAR(8),
  uc_at_stm VARCHAR(5),
  uc_at_etm VARCHAR(5),
  uc_at_rem VARCHAR(200),
  uc_at_result VARCHAR(4),
  uc_at_emp VARCHAR(20),
  uc_at_rsawon VARCHAR(20),
  uc_emplist_cd VARCHAR(200),
  uc_emplist_nm VARCHAR(200),
  uc_at_cust_dept VARCHAR(50),
  uc_at_etc VARCHAR(200),
  uc_stock VARCHAR(1) DEFAULT '1',
  sv_cha VARCHAR(2) DEFAULT '01',
  sv_sign VARCHAR(1) DEFAULT '',
  rgst_gb VARCHAR(4),
  chg_gb VARCHAR(4),
  rgst_dt VARCHAR(20),
  PRIMARY KEY (sl_date, sl_seq)
);
CREATE TABLE uc_time (
  doc_seq VARCHAR(22),
  sabun VARCHAR(20),
  sdate VARCHAR(8),
  stime VARCHAR(5),
  etime VARCHAR(5),
  stype VARCHAR(4),
  proj_code VARCHAR(20),
  client_name VARCHAR(100)
);
INSERT INTO uc_cust VALUES ('C001', '한빛빌딩관리', '(주)한빛빌딩관리', '김담당', '02-555-0101', 'hanbit@example.com', '서울시 중구', '서울시 중구 을지로 10', '', 'utest');
INSERT INTO uc_cust VALUES ('C002', '새봄상가', '새봄상가', '이담당', '02-555-0202', 'saebom@example.com', '서울시 마포구', '서울시 마포구 양화로 20', '', 'utest');
INSERT INTO uc_project VALUES ('P001', '한빛빌딩 방역', 'C001', '111-22-33333', '20240101', '20291231', '0001', 'utest', '01');
INSERT INTO uc_project VALUES ('P002', '새봄상가 방역', 'C002', '444-55-66666', '20240101', '20291231', '0002', 'utest', '01');
INSERT INTO uc_attype VALUES ('01', '정기방역');
INSERT INTO uc_attype VALUES ('02', '추가방역');
INSERT INTO uc_attype VALUES ('03', '점검방문');
INSERT INTO uc_attype VALUES ('05', '상품판매');
INSERT INTO uc_activity (sl_date, sl_seq, uc_at_date, uc_at_type, uc_at_cust, uc_pj_cd, uc_at_rem, uc_at_emp, uc_emplist_cd, uc_emplist_nm, rgst_dt)
  VALUES (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '0000000001', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '01', 'C001', 'P001', '한빛빌딩', 'utest', '', '', '');
INSERT INTO uc_activity (sl_date, sl_seq, uc_at_date, uc_at_type, uc_at_cust, uc_pj_cd, uc_at_rem, uc_at_emp, uc_emplist_cd, uc_emplist_nm, rgst_dt)
  VALUES (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '0000000002', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '03', 'C002', 'P002', '새봄상가', 'utest', '', '', '');

-- locations of each project: building (bd), floor (fl_no), location (lc_cd), the line lc_no / slot sl_no and
-- the planned machine/product/quantity; U023 copies them into the month's service lines (pickers' UP01..UP03
-- read them too)
CREATE TABLE uc_loc (
  pj_cd VARCHAR(20),
  lc_no VARCHAR(10),
  sl_no VARCHAR(10),
  lc_cd VARCHAR(10),
  lc_name VARCHAR(50),
  bd_cd VARCHAR(4),
  bd_name VARCHAR(50),
  fl_no VARCHAR(4),
  ori_mach VARCHAR(20),
  ori_prod VARCHAR(20),
  ori_qty VARCHAR(10),
  ori_unit VARCHAR(10),
  ori_amnt VARCHAR(12),
  PRIMARY KEY (pj_cd, lc_no, sl_no)
);
-- machines and products (ptype3 / ptype5: the product-structure types camerasub2 reads with UG01 / UG02)
CREATE TABLE uc_item (
  cd_code VARCHAR(20) PRIMARY KEY,
  cd_name VARCHAR(50),
  ptype3 VARCHAR(2),
  ptype5 VARCHAR(2)
);
-- item names: these, and the items (0985) of pickers' code list that camerasub1's pickers offer
CREATE VIEW uc_items AS
  SELECT cd_code, cd_name FROM uc_item
  UNION ALL SELECT cd_code, cd_lname FROM pickers_code WHERE cd_type = '0985';
-- service lines of one project, month, service type and visit round (sv_cha)
CREATE TABLE uc_sv (
  sv_pj_cd VARCHAR(20),
  sv_yyyy VARCHAR(4),
  sv_mm VARCHAR(2),
  sv_type VARCHAR(4),
  sv_cha VARCHAR(2),
  sv_lc_no VARCHAR(10),
  sv_sl_no VARCHAR(10),
  sv_lc_cd VARCHAR(10),
  sv_bd_cd VARCHAR(4),
  sv_fl_no VARCHAR(4),
  sv_sc_date VARCHAR(8),
  sv_sc_type VARCHAR(4),
  sv_ori_mach VARCHAR(20),
  sv_ori_prod VARCHAR(20),
  sv_ori_qty VARCHAR(10),
  sv_ori_unit VARCHAR(10),
  sv_ori_amnt VARCHAR(12),
  sv_set_mach VARCHAR(20) DEFAULT '',
  sv_set_prod VARCHAR(20) DEFAULT '',
  sv_set_qty VARCHAR(10) DEFAULT '',
  sv_set_unit VARCHAR(10) DEFAULT '',
  sv_set_amnt VARCHAR(12) DEFAULT '',
  sv_content VARCHAR(200) DEFAULT '',
  sv_wdate VARCHAR(8) DEFAULT '',
  sv_bill_date VARCHAR(8) DEFAULT '',
  chg_userid VARCHAR(20),
  chg_dt VARCHAR(20),
  PRIMARY KEY (sv_pj_cd, sv_yyyy, sv_mm, sv_type, sv_cha, sv_lc_no, sv_sl_no)
);
-- monitoring items of a service line (camerasub2): codes starting with 'A' are yes/no ticks
CREATE TABLE uc_moncode (
  cd_code VARCHAR(10) PRIMARY KEY,
  cd_lname VARCHAR(50)
);
CREATE TABLE uc_mon (
  sv_pj_cd VARCHAR(20),
  sv_yyyy VARCHAR(4),
  sv_mm VARCHAR(2),
  sv_type VARCHAR(4),
  sv_cha VARCHAR(2),
  sv_lc_no VARCHAR(10),
  mt_mcode VARCHAR(10),
  mt_bcode VARCHAR(10),
  sv_sl_no VARCHAR(10),
  sv_date VARCHAR(8),
  mt_qty VARCHAR(10),
  mt_bigo VARCHAR(200),
  rgst_userid VARCHAR(20),
  rgst_dt VARCHAR(20),
  PRIMARY KEY (sv_pj_cd, sv_yyyy, sv_mm, sv_type, sv_cha, sv_lc_no, mt_mcode, mt_bcode)
);
-- the customer's signature and work times of one visit (FingerPaint, UM04); sg_no is the 4-character reply
CREATE TABLE uc_sign (
  sv_date VARCHAR(8),
  sv_yyyy VARCHAR(4),
  sv_mm VARCHAR(2),
  sv_pj_cd VARCHAR(20),
  sv_type VARCHAR(4),
  sv_cha VARCHAR(2),
  sg_no VARCHAR(4),
  sv_sg_name VARCHAR(50),
  sv_emp VARCHAR(20),
  sv_bl_dt VARCHAR(20),
  sv_bl_mail VARCHAR(100),
  sv_ed_text01 VARCHAR(200),
  sv_ed_text02 VARCHAR(200),
  sv_ed_text03 VARCHAR(200),
  sv_stm VARCHAR(4),
  sv_etm VARCHAR(4),
  rgst_userid VARCHAR(20),
  rgst_dt VARCHAR(20),
  PRIMARY KEY (sv_date, sv_yyyy, sv_mm, sv_pj_cd, sv_type, sv_cha)
);
INSERT INTO uc_item VALUES ('M01', '포충기', '20', ''), ('M02', '쥐덫', '10', ''),
  ('P01', '끈끈이트랩', '24', ''), ('P02', '먹이상자', '24', ''), ('P03', '살충제', '24', '');
INSERT INTO uc_loc VALUES ('P001', '1', '1', 'L01', '주방', '01', '본관', '0001', 'M01', 'P01', '2', '1000', '2000'),
  ('P001', '2', '1', 'L02', '창고', '01', '본관', '0001', 'M02', 'P02', '1', '500', '500'),
  ('P001', '3', '1', 'L03', '사무실', '02', '별관', '0002', 'M01', 'P01', '1', '1000', '1000'),
  ('P002', '1', '1', 'L11', '매장', '01', '상가동', '0001', 'M02', 'P02', '3', '500', '1500');
-- a service line as U002..U005 list it (they differ in scope): all but its uploaded before/after photo, which
-- depends on the database; bef_pic / aft_pic are the LIKE patterns of the photo's file name
CREATE VIEW uc_sv_line AS
SELECT s.sv_sc_date AS "sv_sc_date", s.sv_sc_type AS "sv_sc_type", s.sv_pj_cd AS "sv_pj_cd", s.sv_yyyy AS "sv_yyyy",
       s.sv_mm AS "sv_mm", s.sv_lc_cd AS "sv_lc_cd", s.sv_lc_no AS "sv_lc_no", s.sv_sl_no AS "sv_sl_no", s.sv_type AS "sv_type",
       s.sv_ori_mach AS "sv_ori_mach", COALESCE(im.cd_name, '') AS "sv_ori_mach_name", s.sv_ori_prod AS "sv_ori_prod",
       COALESCE(ip.cd_name, '') AS "sv_ori_prod_name", s.sv_ori_qty AS "sv_ori_qty", s.sv_ori_unit AS "sv_ori_unit",
       s.sv_ori_amnt AS "sv_ori_amnt", COALESCE(NULLIF(s.sv_set_mach, ''), ' ') AS "sv_set_mach", COALESCE(sm.cd_name, im.cd_name, ' ') AS "sv_set_mach_name",
       COALESCE(NULLIF(s.sv_set_prod, ''), ' ') AS "sv_set_prod", COALESCE(sp.cd_name, ip.cd_name, ' ') AS "sv_set_prod_name", COALESCE(NULLIF(s.sv_set_qty, ''), ' ') AS "sv_set_qty",
       COALESCE(NULLIF(s.sv_set_unit, ''), ' ') AS "sv_set_unit", COALESCE(NULLIF(s.sv_set_amnt, ''), ' ') AS "sv_set_amnt", COALESCE(NULLIF(s.sv_content, ''), ' ') AS "sv_content",
       CASE WHEN EXISTS (SELECT 1 FROM uc_mon m WHERE m.sv_pj_cd = s.sv_pj_cd AND m.sv_yyyy = s.sv_yyyy AND m.sv_mm = s.sv_mm
                 AND m.sv_type = s.sv_type AND m.sv_cha = s.sv_cha AND m.sv_lc_no = s.sv_lc_no AND m.mt_qty <> '0') THEN '++' ELSE '' END AS "sv_mon",
       s.sv_wdate AS "sv_wdate", s.sv_bill_date AS "sv_bill_date", l.lc_name AS "lc_name", l.bd_name AS "bd_name",
       s.sv_cha AS "sv_cha", s.sv_bd_cd AS "sv_bd_cd", s.sv_fl_no AS "sv_fl_no",
       'P_' || s.sv_pj_cd || '_%_' || s.sv_yyyy || s.sv_mm || '_' || s.sv_lc_no || '_' || s.sv_sl_no || '_' || s.sv_type || '_B_' || s.sv_cha
         || '.jpg' AS "bef_pic",
       'P_' || s.sv_pj_cd || '_%_' || s.sv_yyyy || s.sv_mm || '_' || s.sv_lc_no || '_' || s.sv_sl_no || '_' || s.sv_type || '_A_' || s.sv_cha
         || '.jpg' AS "aft_pic"
  FROM uc_sv s LEFT JOIN uc_loc l ON l.pj_cd = s.sv_pj_cd AND l.lc_no = s.sv_lc_no AND l.sl_no = s.sv_sl_no
       LEFT JOIN uc_items im ON im.cd_code = s.sv_ori_mach LEFT JOIN uc_items ip ON ip.cd_code = s.sv_ori_prod
       LEFT JOIN uc_items sm ON sm.cd_code = s.sv_set_mach LEFT JOIN uc_items sp ON sp.cd_code = s.sv_set_prod;
-- the service company behind each database (camerasub2 picks its monitoring list by it: DS05)
CREATE TABLE uc_comp (
  db_name VARCHAR(20) PRIMARY KEY,
  comp_name VARCHAR(50)
);
INSERT INTO uc_comp VALUES ('ucarlix', 'UCARLIX 거제'), ('uinc', 'UINC 방역');
INSERT INTO uc_moncode VALUES ('A01', '포획 확인'), ('B01', '포획 수'), ('B02', '교체 수');

-- Time records (work = stype 0001 for a visit, break = 0002). doc_seq is the visit key "U101"+sl_date+sl_seq,
-- or 22 zeros for a break; an open record has no etime. A visit's start/end photo (namecard, Anda_pic_up.asp
-- MP_U101_<sl_date>_<sl_seq>_VS/VE.jpg) opens/closes it (@upload below); uc2's UC21 writes here too.

-- @upload [ucarlix, uinc]
INSERT INTO uploads (db_name, page, file_name, file_size, user_id) VALUES (:db, :page, :file, :size, :user);
INSERT INTO uc_time (doc_seq, sabun, sdate, stime, stype, proj_code, client_name)
SELECT 'U101' || a.sl_date || a.sl_seq, CAST(:user AS VARCHAR), FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'),
       FORMATDATETIME(CURRENT_TIMESTAMP, 'HHmm'), '0001', a.uc_pj_cd, c.clientname
  FROM uc_activity a LEFT JOIN uc_project p ON p.pj_cd = a.uc_pj_cd LEFT JOIN uc_cust c ON c.clientcode = p.clientcode
 WHERE :file LIKE 'MP_U101_%_VS.jpg' AND a.sl_date = SUBSTRING(:file, 9, 8) AND a.sl_seq = SUBSTRING(:file, 18, 10)
   AND NOT EXISTS (SELECT 1 FROM uc_time t WHERE t.sabun = :user AND t.doc_seq = 'U101' || a.sl_date || a.sl_seq
                   AND COALESCE(t.etime, '') = '');
UPDATE uc_time SET etime = FORMATDATETIME(CURRENT_TIMESTAMP, 'HHmm')
 WHERE :file LIKE 'MP_U101_%_VE.jpg' AND sabun = :user
   AND doc_seq = 'U101' || SUBSTRING(:file, 9, 8) || SUBSTRING(:file, 18, 10) AND COALESCE(etime, '') = '';

-- @xml UC22
SELECT doc_seq AS "doc_seq", sdate AS "sdate", stime AS "stime", stype AS "stype",
       COALESCE(NULLIF(proj_code, ''), ' ') AS "proj_code", COALESCE(NULLIF(client_name, ''), ' ') AS "client_name"
  FROM uc_time WHERE sabun = :1 AND COALESCE(etime, '') = ''
 ORDER BY CASE WHEN doc_seq = :2 THEN 1 ELSE 0 END, sdate, stime;

-- @xml U027
SELECT a.uc_at_date AS "UC_AT_DATE", a.sl_date AS "SL_DATE", a.sl_seq AS "SL_SEQ", COALESCE(NULLIF(a.uc_at_rem, ''), ' ') AS "UC_AT_REM",
       a.uc_pj_cd AS "UC_PJ_CD", a.uc_at_type AS "UC_AT_TYPE", COALESCE(t.cd_name, '') AS "UC_AT_TYPE_NM",
       COALESCE(p.pj_name, '') AS "PJ_NAME", COALESCE(NULLIF(a.uc_emplist_nm, ''), ' ') AS "UC_EMPLIST_NM",
       COALESCE(u.user_name, '') AS "UC_AT_EMP_NM", a.uc_at_emp AS "UC_AT_EMP", a.sv_cha AS "SV_CHA"
  FROM uc_activity a LEFT JOIN uc_project p ON p.pj_cd = a.uc_pj_cd LEFT JOIN uc_attype t ON t.cd_code = a.uc_at_type
       LEFT JOIN mj_user u ON u.user_id = a.uc_at_emp
 WHERE a.uc_at_date BETWEEN :1 AND :2 AND (a.uc_at_emp = :3 OR a.uc_emplist_cd LIKE '%' || :3 || '%')
 ORDER BY a.uc_at_date, a.sl_seq;

-- @xml UC18
SELECT c.clientcode AS "clientcode", c.clientname AS "clientname", p.account AS "account", c.cp_sang AS "cp_sang",
       p.sv_start_date AS "sv_start_date", p.sv_end_date AS "sv_end_date", c.damdang AS "damdang", c.telno AS "telno",
       c.email AS "email", c.zipaddr2 AS "zipaddr2", p.sv_type AS "sv_type", p.sv_emplno AS "sv_emplno",
       COALESCE(u.user_name, '') AS "sv_emplno_name"
  FROM uc_project p JOIN uc_cust c ON c.clientcode = p.clientcode LEFT JOIN mj_user u ON u.user_id = p.sv_emplno
 WHERE p.pj_cd = :1 AND :2 BETWEEN SUBSTRING(p.sv_start_date, 1, 6) AND SUBSTRING(p.sv_end_date, 1, 6);

-- @xml UC07
SELECT sv_cha AS "sv_cha" FROM uc_project WHERE pj_cd = :1;

-- @xml U040
SELECT uc_stock AS "uc_stock" FROM uc_activity
 WHERE uc_at_date = :1 AND uc_at_emp = :2 AND uc_at_type = :3 AND uc_pj_cd = :4;

-- @json U039
UPDATE uc_activity SET uc_stock = :uc_stock
 WHERE uc_at_date = :uc_at_date AND uc_at_emp = :uc_at_emp AND uc_pj_cd = :uc_pj_cd AND uc_at_type = :uc_at_type;

-- service create (cameraActivity on open): the month's lines of this type and round, from the project's locations
-- @json U023
INSERT INTO uc_sv (sv_pj_cd, sv_yyyy, sv_mm, sv_type, sv_cha, sv_lc_no, sv_sl_no, sv_lc_cd, sv_bd_cd, sv_fl_no,
                   sv_sc_date, sv_sc_type, sv_ori_mach, sv_ori_prod, sv_ori_qty, sv_ori_unit, sv_ori_amnt)
SELECT l.pj_cd, CAST(:sl_yyyy AS VARCHAR), CAST(:sl_mm AS VARCHAR), CAST(:sl_sv_type AS VARCHAR), CAST(:sv_cha AS VARCHAR), l.lc_no, l.sl_no, l.lc_cd, l.bd_cd, l.fl_no,
       CAST(:sl_date AS VARCHAR), CAST(:sl_sv_type AS VARCHAR), l.ori_mach, l.ori_prod, l.ori_qty, l.ori_unit, l.ori_amnt
  FROM uc_loc l
 WHERE l.pj_cd = :sl_pj_cd AND NOT EXISTS (SELECT 1 FROM uc_sv s WHERE s.sv_pj_cd = l.pj_cd AND s.sv_yyyy = :sl_yyyy
       AND s.sv_mm = :sl_mm AND s.sv_type = :sl_sv_type AND s.sv_cha = :sv_cha AND s.sv_lc_no = l.lc_no AND s.sv_sl_no = l.sl_no);

-- sale lines (camerassale on open, service type 05, round 01)
-- @json U020
INSERT INTO uc_sv (sv_pj_cd, sv_yyyy, sv_mm, sv_type, sv_cha, sv_lc_no, sv_sl_no, sv_lc_cd, sv_bd_cd, sv_fl_no,
                   sv_sc_date, sv_sc_type, sv_ori_mach, sv_ori_prod, sv_ori_qty, sv_ori_unit, sv_ori_amnt)
SELECT l.pj_cd, CAST(:sl_yyyy AS VARCHAR), CAST(:sl_mm AS VARCHAR), CAST(:sl_sv_type AS VARCHAR), '01', l.lc_no, l.sl_no, l.lc_cd, l.bd_cd, l.fl_no,
       CAST(:sl_date AS VARCHAR), CAST(:sl_sv_type AS VARCHAR), l.ori_mach, l.ori_prod, l.ori_qty, l.ori_unit, l.ori_amnt
  FROM uc_loc l
 WHERE l.pj_cd = :sl_pj_cd AND NOT EXISTS (SELECT 1 FROM uc_sv s WHERE s.sv_pj_cd = l.pj_cd AND s.sv_yyyy = :sl_yyyy
       AND s.sv_mm = :sl_mm AND s.sv_type = :sl_sv_type AND s.sv_cha = '01' AND s.sv_lc_no = l.lc_no AND s.sv_sl_no = l.sl_no);

-- service lines (cameraActivity, camerassale): U00x for round 01, U10x for the other rounds (arg 8); args 1-4 =
-- project, service type, yyyy, mm; bef/aft_pic = the uploaded before/after photo (Anda_Project_Pic_up_cha.asp).
-- camerassale sends args 1-5 only, arg 5 being a building (pickers' UC06); cameraActivity's arg 5 is a location.
-- Work not yet done (set_* and content) is sent as a blank ' ': the screens test it for "" after trimming
-- (cameraActivity's bulk done, camerasub1's extras) or send it back (U118 takes blank = the planned value),
-- where an empty element would read "?".

-- @xml U002|U102
-- scope: all, or one location (arg 5); U002 is also the item picker of the uc menu's stock screen (mjp01b15 ->
-- codef2ptype, :1 = 0985): the plant's products whose code, name or barcode is LIKE :2, in cd_code / cd_lname
SELECT sv_sc_date, sv_sc_type, sv_pj_cd, sv_yyyy, sv_mm, sv_lc_cd, sv_lc_no, sv_sl_no, sv_type, sv_ori_mach, sv_ori_mach_name,
       sv_ori_prod, sv_ori_prod_name, sv_ori_qty, sv_ori_unit, sv_ori_amnt, sv_set_mach, sv_set_mach_name, sv_set_prod,
       sv_set_prod_name, sv_set_qty, sv_set_unit, sv_set_amnt, sv_content,
       COALESCE((SELECT MAX(u.file_name) FROM uploads u WHERE u.db_name = :db AND u.file_name LIKE v.bef_pic), '') AS "sv_bef_pic",
       COALESCE((SELECT MAX(u.file_name) FROM uploads u WHERE u.db_name = :db AND u.file_name LIKE v.aft_pic), '') AS "sv_aft_pic",
       sv_mon, sv_wdate, sv_bill_date, lc_name, bd_name, NULL AS "cd_code", NULL AS "cd_lname"
  FROM uc_sv_line v
 WHERE sv_pj_cd = :1 AND sv_type = :2 AND sv_yyyy = :3 AND sv_mm = :4 AND sv_cha = COALESCE(:8, '01')
   AND (COALESCE(:5, '') = '' OR CASE WHEN :6 IS NULL THEN sv_bd_cd ELSE sv_lc_cd END = :5)
UNION ALL
SELECT NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL,
       NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, cd_code, cd_lname
  FROM mj_prod
 WHERE :1 = '0985' AND (cd_code LIKE COALESCE(:2, '%') OR cd_lname LIKE COALESCE(:2, '%') OR cd_barcode LIKE COALESCE(:2, '%'))
 ORDER BY sv_lc_no, sv_sl_no, cd_code;

-- @xml U003|U103
-- scope: one floor (arg 7)
SELECT sv_sc_date, sv_sc_type, sv_pj_cd, sv_yyyy, sv_mm, sv_lc_cd, sv_lc_no, sv_sl_no, sv_type, sv_ori_mach, sv_ori_mach_name,
       sv_ori_prod, sv_ori_prod_name, sv_ori_qty, sv_ori_unit, sv_ori_amnt, sv_set_mach, sv_set_mach_name, sv_set_prod,
       sv_set_prod_name, sv_set_qty, sv_set_unit, sv_set_amnt, sv_content,
       COALESCE((SELECT MAX(u.file_name) FROM uploads u WHERE u.db_name = :db AND u.file_name LIKE v.bef_pic), '') AS "sv_bef_pic",
       COALESCE((SELECT MAX(u.file_name) FROM uploads u WHERE u.db_name = :db AND u.file_name LIKE v.aft_pic), '') AS "sv_aft_pic",
       sv_mon, sv_wdate, sv_bill_date, lc_name, bd_name
  FROM uc_sv_line v
 WHERE sv_pj_cd = :1 AND sv_type = :2 AND sv_yyyy = :3 AND sv_mm = :4 AND sv_cha = COALESCE(:8, '01')
   AND sv_fl_no = :7
 ORDER BY sv_lc_no, sv_sl_no;

-- @xml U004|U104
-- scope: building + floor (args 6, 7), optionally one location (arg 5)
SELECT sv_sc_date, sv_sc_type, sv_pj_cd, sv_yyyy, sv_mm, sv_lc_cd, sv_lc_no, sv_sl_no, sv_type, sv_ori_mach, sv_ori_mach_name,
       sv_ori_prod, sv_ori_prod_name, sv_ori_qty, sv_ori_unit, sv_ori_amnt, sv_set_mach, sv_set_mach_name, sv_set_prod,
       sv_set_prod_name, sv_set_qty, sv_set_unit, sv_set_amnt, sv_content,
       COALESCE((SELECT MAX(u.file_name) FROM uploads u WHERE u.db_name = :db AND u.file_name LIKE v.bef_pic), '') AS "sv_bef_pic",
       COALESCE((SELECT MAX(u.file_name) FROM uploads u WHERE u.db_name = :db AND u.file_name LIKE v.aft_pic), '') AS "sv_aft_pic",
       sv_mon, sv_wdate, sv_bill_date, lc_name, bd_name
  FROM uc_sv_line v
 WHERE sv_pj_cd = :1 AND sv_type = :2 AND sv_yyyy = :3 AND sv_mm = :4 AND sv_cha = COALESCE(:8, '01')
   AND sv_bd_cd = :6 AND sv_fl_no = :7 AND (COALESCE(:5, '') = '' OR sv_lc_cd = :5)
 ORDER BY sv_lc_no, sv_sl_no;

-- @xml U005|U105
-- scope: one building (arg 6)
SELECT sv_sc_date, sv_sc_type, sv_pj_cd, sv_yyyy, sv_mm, sv_lc_cd, sv_lc_no, sv_sl_no, sv_type, sv_ori_mach, sv_ori_mach_name,
       sv_ori_prod, sv_ori_prod_name, sv_ori_qty, sv_ori_unit, sv_ori_amnt, sv_set_mach, sv_set_mach_name, sv_set_prod,
       sv_set_prod_name, sv_set_qty, sv_set_unit, sv_set_amnt, sv_content,
       COALESCE((SELECT MAX(u.file_name) FROM uploads u WHERE u.db_name = :db AND u.file_name LIKE v.bef_pic), '') AS "sv_bef_pic",
       COALESCE((SELECT MAX(u.file_name) FROM uploads u WHERE u.db_name = :db AND u.file_name LIKE v.aft_pic), '') AS "sv_aft_pic",
       sv_mon, sv_wdate, sv_bill_date, lc_name, bd_name
  FROM uc_sv_line v
 WHERE sv_pj_cd = :1 AND sv_type = :2 AND sv_yyyy = :3 AND sv_mm = :4 AND sv_cha = COALESCE(:8, '01')
   AND sv_bd_cd = :6
 ORDER BY sv_lc_no, sv_sl_no;

-- bulk "전체완료": lines not yet done take the planned machine/product/quantity, by scope

-- @json U202
-- scope: all
UPDATE uc_sv SET sv_set_mach = sv_ori_mach, sv_set_prod = sv_ori_prod, sv_set_qty = sv_ori_qty, sv_set_unit = sv_ori_unit,
       sv_set_amnt = sv_ori_amnt, sv_wdate = :sl_date, chg_userid = :user, chg_dt = :sl_date
 WHERE sv_pj_cd = :sv_pj_cd AND sv_type = :sv_type AND sv_yyyy = :sv_yyyy AND sv_mm = :sv_mm AND sv_cha = :sv_cha
   AND sv_set_prod = '';

-- @json U203
-- scope: building + location
UPDATE uc_sv SET sv_set_mach = sv_ori_mach, sv_set_prod = sv_ori_prod, sv_set_qty = sv_ori_qty, sv_set_unit = sv_ori_unit,
       sv_set_amnt = sv_ori_amnt, sv_wdate = :sl_date, chg_userid = :user, chg_dt = :sl_date
 WHERE sv_pj_cd = :sv_pj_cd AND sv_type = :sv_type AND sv_yyyy = :sv_yyyy AND sv_mm = :sv_mm AND sv_cha = :sv_cha
   AND sv_set_prod = ''
   AND sv_bd_cd = :sv_bd_cd AND (:sv_lc_cd = '' OR sv_lc_cd = :sv_lc_cd);

-- @json U204
-- scope: building + floor
UPDATE uc_sv SET sv_set_mach = sv_ori_mach, sv_set_prod = sv_ori_prod, sv_set_qty = sv_ori_qty, sv_set_unit = sv_ori_unit,
       sv_set_amnt = sv_ori_amnt, sv_wdate = :sl_date, chg_userid = :user, chg_dt = :sl_date
 WHERE sv_pj_cd = :sv_pj_cd AND sv_type = :sv_type AND sv_yyyy = :sv_yyyy AND sv_mm = :sv_mm AND sv_cha = :sv_cha
   AND sv_set_prod = ''
   AND sv_bd_cd = :sv_bd_cd AND sv_fl_no = :sv_fl_no AND (:sv_lc_cd = '' OR sv_lc_cd = :sv_lc_cd);

-- @json U205
-- scope: building
UPDATE uc_sv SET sv_set_mach = sv_ori_mach, sv_set_prod = sv_ori_prod, sv_set_qty = sv_ori_qty, sv_set_unit = sv_ori_unit,
       sv_set_amnt = sv_ori_amnt, sv_wdate = :sl_date, chg_userid = :user, chg_dt = :sl_date
 WHERE sv_pj_cd = :sv_pj_cd AND sv_type = :sv_type AND sv_yyyy = :sv_yyyy AND sv_mm = :sv_mm AND sv_cha = :sv_cha
   AND sv_set_prod = ''
   AND sv_bd_cd = :sv_bd_cd;

-- photo state of one line ('0' = already on the server): args = project, type, yyyy, mm, lc_no, sl_no, round
-- (U019 and U119 alike)
-- @xml U019|U119
SELECT CASE WHEN EXISTS (SELECT 1 FROM uploads u WHERE u.db_name = :db AND u.file_name LIKE 'P_' || :1 || '_%_' || :3 || :4
            || '_' || :5 || '_' || :6 || '_' || :2 || '_B_' || :7 || '.jpg') THEN '0' ELSE '1' END AS "p_b",
       CASE WHEN EXISTS (SELECT 1 FROM uploads u WHERE u.db_name = :db AND u.file_name LIKE 'P_' || :1 || '_%_' || :3 || :4
            || '_' || :5 || '_' || :6 || '_' || :2 || '_A_' || :7 || '.jpg') THEN '0' ELSE '1' END AS "p_a";

-- the work done on one line (cameraActivity after a photo, camerasub1 save)
-- @json U118
UPDATE uc_sv SET sv_set_mach = COALESCE(NULLIF(TRIM(:sv_set_mach), ''), sv_ori_mach),
       sv_set_prod = COALESCE(NULLIF(TRIM(:sv_set_prod), ''), sv_ori_prod),
       sv_set_qty = COALESCE(NULLIF(TRIM(:sv_set_qty), ''), sv_ori_qty),
       sv_set_unit = COALESCE(NULLIF(TRIM(:sv_set_unit), ''), sv_ori_unit),
       sv_set_amnt = COALESCE(NULLIF(TRIM(:sv_set_amnt), ''), sv_ori_amnt), sv_content = COALESCE(TRIM(:sv_content), ''),
       sv_wdate = FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), chg_userid = :chg_userid, chg_dt = :chg_dt
 WHERE sv_pj_cd = :sv_pj_cd AND sv_type = :sv_type AND sv_yyyy = :sv_yyyy AND sv_mm = :sv_mm
   AND sv_lc_no = :sv_lc_no AND sv_sl_no = :sv_sl_no AND sv_cha = :sv_cha;

-- building picker of camerassale (codef2sql): 1 = project, 2 = typed name
-- @xml UC06
SELECT DISTINCT bd_cd AS "cd_code", bd_name AS "cd_lname" FROM uc_loc
 WHERE pj_cd = :1 AND (bd_cd LIKE '%' || COALESCE(:2, '') || '%' OR bd_name LIKE '%' || COALESCE(:2, '') || '%')
 ORDER BY 1;

-- product-structure types (camerasub2); no row = none
-- @xml UG01
SELECT ptype3 AS "data" FROM uc_item WHERE cd_code = :1 AND COALESCE(ptype3, '') <> '';

-- @xml UG02
SELECT ptype5 AS "data" FROM uc_item WHERE cd_code = :1 AND COALESCE(ptype5, '') <> '';

-- the company of project :1 (camerasub2): UCARLIX reads the monitoring list with UM01, UINC with UN01; for a
-- warehouse :1 (mjp01b08s1 / b08sr1, the laver screens of the uc menu) its department as "code@name", as in manjun
-- @value DS05 [ucarlix, uinc]
SELECT COALESCE((SELECT w.wh_dept || '@' || d.dept_name FROM mj_wh w JOIN mj_dept d ON d.dept_code = w.wh_dept WHERE w.wh_code = :1),
                (SELECT c.comp_name FROM uc_project p JOIN uc_comp c ON UPPER(c.db_name) = UPPER(:db) WHERE p.pj_cd = :1));

-- monitoring items of one line (camerasub2): 1 = project, 2 = type, 3 = yyyy, 4 = mm, 5 = lc_no, 6 = round
-- @xml UM01|UN01
SELECT CAST(:3 AS VARCHAR) AS "SV_YYYY", CAST(:4 AS VARCHAR) AS "SV_MM", COALESCE(m.sv_date, '') AS "SV_DATE", CAST(:1 AS VARCHAR) AS "SV_PJ_CD", CAST(:5 AS VARCHAR) AS "SV_LC_NO",
       COALESCE(m.sv_sl_no, '') AS "SV_SL_NO", k.cd_code AS "MT_MCODE", '' AS "MT_BCODE", COALESCE(m.mt_qty, '0') AS "MT_QTY",
       COALESCE(NULLIF(TRIM(m.mt_bigo), ''), ' ') AS "MT_BIGO", COALESCE(m.rgst_userid, '') AS "RGST_USERID", COALESCE(m.rgst_dt, '') AS "RGST_DT",
       '' AS "CHG_USERID", '' AS "CHG_DT", k.cd_code AS "CD_CODE", k.cd_lname AS "CD_LNAME"
  FROM uc_moncode k LEFT JOIN uc_mon m ON m.mt_mcode = k.cd_code AND m.sv_pj_cd = :1 AND m.sv_type = :2 AND m.sv_yyyy = :3
       AND m.sv_mm = :4 AND m.sv_lc_no = :5 AND m.sv_cha = :6
 ORDER BY k.cd_code;

-- @json UN03
MERGE INTO uc_mon (sv_pj_cd, sv_yyyy, sv_mm, sv_type, sv_cha, sv_lc_no, mt_mcode, mt_bcode, sv_sl_no, sv_date, mt_qty, mt_bigo,
                   rgst_userid, rgst_dt)
 KEY (sv_pj_cd, sv_yyyy, sv_mm, sv_type, sv_cha, sv_lc_no, mt_mcode, mt_bcode)
VALUES (:sv_pj_cd, :sv_yyyy, :sv_mm, :sv_type, :sv_cha, :sv_lc_no, :mt_mcode, COALESCE(:mt_bcode, ''), :sv_sl_no, :sv_date,
        :mt_qty, :mt_bigo, :rgst_userid, :rgst_dt);

-- the customer's signature and times (FingerPaint b_save); answers the record's 4-character number
-- @json UM04
MERGE INTO uc_sign (sv_date, sv_yyyy, sv_mm, sv_pj_cd, sv_type, sv_cha, sg_no, sv_sg_name, sv_emp, sv_bl_dt, sv_bl_mail,
                    sv_ed_text01, sv_ed_text02, sv_ed_text03, sv_stm, sv_etm, rgst_userid, rgst_dt)
 KEY (sv_date, sv_yyyy, sv_mm, sv_pj_cd, sv_type, sv_cha)
VALUES (:sv_date, :sv_yyyy, :sv_mm, :sv_pj_cd, :sv_type, :sv_cha, RIGHT(:seq, 4), :sv_sg_name, :sv_emp, :sv_bl_dt, :sv_bl_mail,
        :sv_ed_text01, :sv_ed_text02, :sv_ed_text03, :sv_stm, :sv_etm, :rgst_userid, :rgst_dt);
SELECT sg_no FROM uc_sign WHERE sv_date = :sv_date AND sv_yyyy = :sv_yyyy AND sv_mm = :sv_mm AND sv_pj_cd = :sv_pj_cd
   AND sv_type = :sv_type AND sv_cha = :sv_cha;

-- the visit is signed (FingerPaint b_save, after UM04)
-- @json UM06
UPDATE uc_activity SET sv_sign = 'Y' WHERE sl_date = :sv_date AND sl_seq = :sv_seq;

-- the signer's last mail and notes for this project (FingerPaint, Enter on the signer's name): 4 = project, 7 = name
-- @xml UM06
SELECT COALESCE(NULLIF(sv_bl_mail, ''), ' ') AS "sv_bl_mail", COALESCE(NULLIF(sv_ed_text01, ''), ' ') AS "sv_ed_text01",
       COALESCE(NULLIF(sv_ed_text02, ''), ' ') AS "sv_ed_text02", COALESCE(NULLIF(sv_ed_text03, ''), ' ') AS "sv_ed_text03"
  FROM uc_sign WHERE sv_pj_cd = :4 AND sv_sg_name = :7 ORDER BY sv_date, rgst_dt;

-- service report (FingerPaint b_report -> ycbarpreportActivity): the visit's summary; SVCustRpt_U_pop.asp is the
-- same report as the uinc server names it (no session parameters)
-- @page PmsU/SVCustRpt_Result_pop.asp|PmsU/SVCustRpt_U_pop.asp
SELECT p.pj_name AS "현장", c.clientname AS "고객", CAST(:ag_sc_date AS VARCHAR) AS "방문일", CAST(:ag_sv_cha AS VARCHAR) AS "차수",
       (SELECT COUNT(*) FROM uc_sv s WHERE s.sv_pj_cd = p.pj_cd AND s.sv_yyyy = :ag_yyyy AND s.sv_mm = :ag_mm
         AND s.sv_type = :ag_sv_type AND s.sv_cha = :ag_sv_cha AND s.sv_set_prod <> '') AS "완료",
       (SELECT COUNT(*) FROM uc_sv s WHERE s.sv_pj_cd = p.pj_cd AND s.sv_yyyy = :ag_yyyy AND s.sv_mm = :ag_mm
         AND s.sv_type = :ag_sv_type AND s.sv_cha = :ag_sv_cha) AS "위치",
       g.sv_sg_name AS "서명자", g.sv_stm AS "시작", g.sv_etm AS "종료", g.sv_ed_text01 AS "설명",
       (SELECT MAX(u.file_name) FROM uploads u WHERE u.db_name = :db AND u.file_name = 'S_' || p.pj_cd || '_' || :ag_sc_date
         || '_' || :ag_yyyy || :ag_mm || '_' || :ag_sv_type || '_' || :ag_sv_cha || '.jpg') AS "서명"
  FROM uc_project p JOIN uc_cust c ON c.clientcode = p.clientcode
       LEFT JOIN uc_sign g ON g.sv_pj_cd = p.pj_cd AND g.sv_date = :ag_sc_date AND g.sv_yyyy = :ag_yyyy AND g.sv_mm = :ag_mm
       AND g.sv_type = :ag_sv_type AND g.sv_cha = :ag_sv_cha
 WHERE p.pj_cd = :ag_pjcd;

-- PDF report mail (FingerPaint b_mail -> ycbarpreport01Activity): the mail the report goes out in (read-only for now)
-- @page PmsU/SvrRpt_UC_PDF_MailSend.asp
-- the "mail" is kept as a file in the database's folder of the stand-in's files
SELECT FILE_WRITE(STRINGTOUTF8('To: ' || g.sv_bl_mail || CHAR(10) || 'Subject: 서비스 보고서 ' || p.pj_name || ' ' || :ag_sc_date
       || CHAR(10) || 'Attachment: SvrRpt_' || p.pj_cd || '_' || :ag_sc_date || '_' || :ag_sv_cha || '.pdf' || CHAR(10)),
       :files || '/mail_' || p.pj_cd || '_' || :ag_sc_date || '_' || :ag_sv_cha || '.txt')
  FROM uc_project p JOIN uc_sign g ON g.sv_pj_cd = p.pj_cd AND g.sv_date = :ag_sc_date AND g.sv_yyyy = :ag_yyyy
       AND g.sv_mm = :ag_mm AND g.sv_type = :ag_sv_type AND g.sv_cha = :ag_sv_cha
 WHERE p.pj_cd = :ag_pjcd AND g.sv_bl_mail <> '';
SELECT g.sv_bl_mail AS "받는사람", '서비스 보고서 ' || p.pj_name || ' ' || :ag_sc_date AS "제목",
       'SvrRpt_' || p.pj_cd || '_' || :ag_sc_date || '_' || :ag_sv_cha || '.pdf' AS "첨부", g.sv_sg_name AS "서명자"
  FROM uc_project p JOIN uc_sign g ON g.sv_pj_cd = p.pj_cd AND g.sv_date = :ag_sc_date AND g.sv_yyyy = :ag_yyyy
       AND g.sv_mm = :ag_mm AND g.sv_type = :ag_sv_type AND g.sv_cha = :ag_sv_cha
 WHERE p.pj_cd = :ag_pjcd AND g.sv_bl_mail <> '';
