-- Stand-in data for modes mjp1 (database manjun, menu mjp01Activity) and uc (database ucarlix, menu
-- ujp01Activity), part mj1: the shared base of the mj family (warehouses, laver lots and their boxes,
-- product stock, menu hiding and the DS03..DS11 / MU01 / MU02 lookups, the lot pickers) and the laver
-- jobs: raw-laver purchase and feeding, dried-laver lots, shipping/receiving lots, roasting, production.
-- Part mj2 (mj2.sql) reads these mj_ tables and may add seed rows to them. User and department names
-- come from the pickers' lists (mj_user / mj_dept). Not the company's data: plain invented rows for the tests.
-- Format: stubs/server/README.md.

-- @schema
-- warehouses (wh_kind: 1 raw-laver/lot store, 2 product, 3 material, 4 production line)
CREATE TABLE mj_wh (
  wh_code VARCHAR(20) PRIMARY KEY,
  wh_name VARCHAR(100),
  wh_dept VARCHAR(20),
  wh_kind VARCHAR(2),
  wh_cust VARCHAR(20),
  wh_mngtp1 VARCHAR(20),
  wh_mngtp2 VARCHAR(20)
);
-- key -> warehouse (or department) lookups: DS03, DS04, DS06 .. DS11 (wm_code), key as the screens send it
CREATE TABLE mj_whmap (
  wm_code VARCHAR(4),
  wm_key VARCHAR(40),
  wm_whcd VARCHAR(20),
  PRIMARY KEY (wm_code, wm_key)
);
-- menu profile per user and database (MU01) and the buttons it hides (MU02: "01,05,..")
CREATE TABLE mj_menu (
  mu_db VARCHAR(20),
  mu_user VARCHAR(20),
  mu_key VARCHAR(20),
  PRIMARY KEY (mu_db, mu_user)
);
CREATE TABLE mj_menuhide (
  mh_key VARCHAR(20) PRIMARY KEY,
  mh_list VARCHAR(200)
);
-- products and materials of the laver plant
CREATE TABLE mj_prod (
  cd_code VARCHAR(20) PRIMARY KEY,
  cd_lname VARCHAR(100),
  cd_boxin INT DEFAULT 1,
  cd_barcode VARCHAR(40),
  cd_kind VARCHAR(2)
);
-- suppliers, roasters, customers (the customer picker lists these here: 0000 [manjun, ucarlix] below)
CREATE TABLE mj_cust (
  cu_code VARCHAR(20) PRIMARY KEY,
  cu_name VARCHAR(100)
);
-- employees and departments as the pickers offer them (pickers' 0001 / 0002: core's and the pickers' own),
-- so that a picked one has its name in every list of parts mj and uc
CREATE VIEW mj_user (user_id, user_name, dept_code) AS
  SELECT cd_code, cd_lname, cd_dept FROM pickers_codes WHERE cd_type = '0001';
CREATE VIEW mj_dept (dept_code, dept_name) AS
  SELECT cd_code, cd_lname FROM pickers_codes WHERE cd_type = '0002';
-- dried-laver lots (자호): jh_code the lot no., jh_jcode the code its label carries (a@b@c; the
-- label's barcode adds a fourth part); jh_box_su boxes of jh_ipsu bundles (속) each, registered in jh_whcd
CREATE TABLE mj_jaho (
  jh_code VARCHAR(30) PRIMARY KEY,
  jh_jcode VARCHAR(60),
  jh_date VARCHAR(8),
  jh_mkdate VARCHAR(8),
  jh_cust VARCHAR(20),
  jh_dest VARCHAR(20),
  jh_prodcd VARCHAR(20),
  jh_usage VARCHAR(40),
  jh_ipsu INT DEFAULT 0,
  jh_box_su INT DEFAULT 0,
  jh_su INT DEFAULT 0,
  jh_kg DECIMAL(12,2) DEFAULT 0,
  jh_line VARCHAR(20),
  jh_rem VARCHAR(200),
  jh_whcd VARCHAR(20),
  jh_dept VARCHAR(20),
  jh_user VARCHAR(20),
  jh_tm VARCHAR(20),
  jh_cont_user VARCHAR(20),
  jh_cost DECIMAL(14,2) DEFAULT 0,
  jh_comp VARCHAR(4) DEFAULT '0001',
  CHECK (jh_code <> '')
);
-- lot box movements: a row takes the boxes in mv_jaho_box ("0001%0003%") with the bundles in
-- mv_jaho_box_su ("10%8%") out of mv_depart_wh, and puts them into mv_dest_wh once mv_in_date is set
-- (shipments, MJ15, are received later by MJ17; the other types arrive at once).
-- mv_type: OUT ship/transfer, MANU into production, OI01 consumed in production, MAR1 back out of production
CREATE TABLE mj_move (
  mv_key INT AUTO_INCREMENT PRIMARY KEY,
  mv_type VARCHAR(4),
  mv_date VARCHAR(8),
  mv_jaho VARCHAR(30),
  mv_jaho_det VARCHAR(60),
  mv_depart_dept VARCHAR(20),
  mv_depart_user VARCHAR(20),
  mv_depart_wh VARCHAR(20),
  mv_dest_dept VARCHAR(20),
  mv_dest_user VARCHAR(20),
  mv_dest_wh VARCHAR(20),
  mv_box INT DEFAULT 0,
  mv_cbox INT DEFAULT 0,
  mv_doc VARCHAR(40),
  mv_rem VARCHAR(200),
  mv_jaho_box VARCHAR(2000),
  mv_jaho_box_su VARCHAR(2000),
  mv_cust VARCHAR(20),
  mv_in_date VARCHAR(8),
  mv_user VARCHAR(20),
  mv_tm TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
  CHECK (mv_jaho <> '')
);
-- product / material stock ledger: one row per booking, st_su signed (+ in, - out); stock is the sum
-- per warehouse (st_whcd), product, make date, customer and document (pdoc_seq)
CREATE TABLE mj_stock (
  st_seq INT AUTO_INCREMENT PRIMARY KEY,
  st_type VARCHAR(4),
  st_date VARCHAR(8),
  st_whcd VARCHAR(20),
  st_pcode VARCHAR(20),
  st_mkdate VARCHAR(8),
  st_cust VARCHAR(20),
  st_doc VARCHAR(40),
  st_su INT DEFAULT 0,
  st_box INT DEFAULT 0,
  st_dept VARCHAR(20),
  st_user VARCHAR(20),
  st_tm TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
-- production orders (생산지시): doc no. = mn_date || mn_seq; mn_worksu ordered quantity, mn_box boxes;
-- mn_close_su the quantity made when the order was closed (its materials booked)
CREATE TABLE mj_manu (
  mn_date VARCHAR(8),
  mn_seq VARCHAR(10),
  mn_dept VARCHAR(20),
  mn_cust VARCHAR(20),
  mn_po_cust VARCHAR(20),
  mn_pcode VARCHAR(20),
  mn_whcd VARCHAR(20),
  mn_worksu INT DEFAULT 0,
  mn_box INT DEFAULT 0,
  mn_plt_su INT DEFAULT 0,
  mn_out_date VARCHAR(8),
  mn_scont05 VARCHAR(8),
  mn_rgst_dt VARCHAR(20),
  mn_close VARCHAR(1) DEFAULT 'N',
  mn_close_su INT DEFAULT 0,
  PRIMARY KEY (mn_date, mn_seq)
);
-- roasting (화입): lot fr_jaho sent with the boxes fr_jaho_box to roaster fr_cust; back as lot
-- fr_new_jaho (fr_n_box boxes of fr_n_ipsu) in fr_in_whcd when fr_indate is set; a roasting names its roaster
CREATE TABLE mj_fire (
  fr_seq INT AUTO_INCREMENT PRIMARY KEY,
  fr_jaho VARCHAR(30),
  fr_dept VARCHAR(20),
  fr_whcd VARCHAR(20),
  fr_cust VARCHAR(20),
  fr_date VARCHAR(8),
  fr_stat VARCHAR(4),
  fr_user VARCHAR(20),
  fr_degree VARCHAR(40),
  fr_box INT DEFAULT 0,
  fr_jaho_box VARCHAR(2000),
  fr_jaho_box_su VARCHAR(2000),
  fr_indate VARCHAR(8),
  fr_new_jaho VARCHAR(30),
  fr_in_whcd VARCHAR(20),
  fr_in_user VARCHAR(20),
  CHECK (fr_cust <> '')
);
-- box count corrections (화입단수조정): ba_su added to the bundles of box ba_box of lot ba_jaho in ba_whcd
CREATE TABLE mj_boxadj (
  ba_seq INT AUTO_INCREMENT PRIMARY KEY,
  ba_date VARCHAR(8),
  ba_jaho VARCHAR(30),
  ba_box VARCHAR(4),
  ba_whcd VARCHAR(20),
  ba_su INT DEFAULT 0,
  ba_user VARCHAR(20)
);
-- bundles (속) per lot box and warehouse: the boxes a lot was registered with, less and plus the
-- boxes the movements, roastings and corrections name (box lists "0001%0002%", bundle lists "10%8%")
CREATE VIEW mj_boxlog (bl_jaho, bl_box, bl_whcd, bl_su) AS
  SELECT j.jh_code, LPAD(CAST(r.X AS VARCHAR), 4, '0'), j.jh_whcd, j.jh_ipsu
    FROM mj_jaho j JOIN SYSTEM_RANGE(1, 999) r ON r.X <= j.jh_box_su
  UNION ALL
  SELECT m.mv_jaho, REGEXP_SUBSTR(m.mv_jaho_box, '[^%]+', 1, r.X), m.mv_depart_wh,
         -COALESCE(CAST(REGEXP_SUBSTR(m.mv_jaho_box_su, '[^%]+', 1, r.X) AS INT), 0)
    FROM mj_move m JOIN SYSTEM_RANGE(1, 999) r ON REGEXP_SUBSTR(m.mv_jaho_box, '[^%]+', 1, r.X) IS NOT NULL
   WHERE m.mv_type <> 'OUT' OR m.mv_in_date IS NOT NULL
  UNION ALL
  SELECT m.mv_jaho, REGEXP_SUBSTR(m.mv_jaho_box, '[^%]+', 1, r.X), m.mv_dest_wh,
         COALESCE(CAST(REGEXP_SUBSTR(m.mv_jaho_box_su, '[^%]+', 1, r.X) AS INT), 0)
    FROM mj_move m JOIN SYSTEM_RANGE(1, 999) r ON REGEXP_SUBSTR(m.mv_jaho_box, '[^%]+', 1, r.X) IS NOT NULL
   WHERE (m.mv_type <> 'OUT' OR m.mv_in_date IS NOT NULL) AND COALESCE(m.mv_dest_wh, '') <> ''
  UNION ALL
  SELECT f.fr_jaho, REGEXP_SUBSTR(f.fr_jaho_box, '[^%]+', 1, r.X), f.fr_whcd,
         -COALESCE(CAST(REGEXP_SUBSTR(f.fr_jaho_box_su, '[^%]+', 1, r.X) AS INT), 0)
    FROM mj_fire f JOIN SYSTEM_RANGE(1, 999) r ON REGEXP_SUBSTR(f.fr_jaho_box, '[^%]+', 1, r.X) IS NOT NULL
  UNION ALL
  SELECT ba_jaho, ba_box, ba_whcd, ba_su FROM mj_boxadj;
CREATE VIEW mj_box (bx_jaho, bx_box, bx_whcd, bx_su) AS
  SELECT bl_jaho, bl_box, bl_whcd, SUM(bl_su) FROM mj_boxlog GROUP BY bl_jaho, bl_box, bl_whcd HAVING SUM(bl_su) > 0;
-- a lot's stock per warehouse: boxes that still hold bundles, and the bundles
CREATE VIEW mj_lotwh (lw_jaho, lw_whcd, lw_box, lw_su) AS
  SELECT bx_jaho, bx_whcd, COUNT(*), SUM(bx_su) FROM mj_box GROUP BY bx_jaho, bx_whcd;

-- raw-laver (물김) purchases, what was fed into the process from each, and which tank each feed filled
CREATE TABLE mj_raw (
  rw_key VARCHAR(10) PRIMARY KEY,
  rw_date VARCHAR(8),
  rw_cust VARCHAR(20),
  rw_prodcd VARCHAR(20),
  rw_pack_su INT DEFAULT 0,
  rw_kg_su INT DEFAULT 0,
  rw_unit_price INT DEFAULT 0,
  rw_amnt INT DEFAULT 0,
  rw_fee INT DEFAULT 0,
  rw_user VARCHAR(20),
  rw_tm VARCHAR(20)
);
CREATE TABLE mj_rawin (
  ri_key VARCHAR(10) PRIMARY KEY,
  ri_raw_key VARCHAR(10),
  ri_date VARCHAR(8),
  ri_pack INT DEFAULT 0,
  ri_kg INT DEFAULT 0,
  ri_user VARCHAR(20),
  ri_tm VARCHAR(20)
);
-- a tank feed names its tank (tanks are numbered from 1)
CREATE TABLE mj_rawtank (
  rt_key VARCHAR(10) PRIMARY KEY,
  rt_in_key VARCHAR(10),
  rt_raw_key VARCHAR(10),
  rt_date VARCHAR(8),
  rt_tank INT DEFAULT 0,
  rt_pack INT DEFAULT 0,
  rt_kg INT DEFAULT 0,
  rt_user VARCHAR(20),
  rt_tm VARCHAR(20),
  CHECK (rt_tank > 0)
);
-- bill of materials: bm_qty of bm_item per unit of bm_pcode (items "W..." are laver lots, "I..."
-- intermediate products with a bill of their own, others materials)
CREATE TABLE mj_bom (
  bm_pcode VARCHAR(20),
  bm_seq INT,
  bm_upper VARCHAR(20),
  bm_item VARCHAR(20),
  bm_qty DECIMAL(12,3),
  PRIMARY KEY (bm_pcode, bm_seq)
);
-- production closing (MJ37): the quantities booked per bill line of an order
CREATE TABLE mj_manures (
  mr_seq INT AUTO_INCREMENT PRIMARY KEY,
  mr_doc VARCHAR(18),
  mr_date VARCHAR(8),
  mr_pcode VARCHAR(20),
  mr_item VARCHAR(20),
  mr_item_seq INT,
  mr_amnt0 DECIMAL(14,3),
  mr_amnt1 DECIMAL(14,3),
  mr_samnt DECIMAL(14,3),
  mr_ret VARCHAR(10),
  mr_user VARCHAR(20)
);
-- stock per warehouse, product, make date, customer and document
CREATE VIEW mj_stk (sk_whcd, sk_pcode, sk_mkdate, sk_cust, sk_doc, sk_su) AS
  SELECT st_whcd, st_pcode, st_mkdate, st_cust, st_doc, SUM(st_su) FROM mj_stock
   GROUP BY st_whcd, st_pcode, st_mkdate, st_cust, st_doc HAVING SUM(st_su) > 0;
-- lot movements as the transfer lists read them (the bundles of a movement in sl_socksu)
CREATE VIEW mj_movelist AS
  SELECT m.mv_key AS "sl_key", m.mv_jaho AS "sl_jaho", m.mv_date AS "sl_date", m.mv_jaho_det AS "sl_jaho_det",
         COALESCE(m.mv_dest_dept, '') AS "sl_dest_dept", COALESCE(dd.dept_name, '') AS "dest_nm",
         m.mv_depart_dept AS "sl_depart_dept", COALESCE(m.mv_depart_wh, '') AS "sl_depart",
         COALESCE(m.mv_dest_wh, '') AS "sl_dest", COALESCE(pd.dept_name, '') AS "depart_nm", m.mv_box AS "sl_box",
         COALESCE(m.mv_depart_user, '') AS "sl_depart_user", COALESCE(pu.user_name, m.mv_depart_user, '') AS "depart_user_nm",
         COALESCE(m.mv_dest_user, '') AS "sl_dest_user", COALESCE(du.user_name, m.mv_dest_user, '') AS "dest_user_nm",
         COALESCE(m.mv_doc, '') AS "sl_doc", COALESCE(m.mv_rem, '') AS "sl_rem",
         FORMATDATETIME(m.mv_tm, 'HH:mm') AS "sl_tm", m.mv_cbox AS "sl_cbox",
         (SELECT COALESCE(SUM(CAST(REGEXP_SUBSTR(m.mv_jaho_box_su, '[^%]+', 1, r.X) AS INT)), 0)
            FROM SYSTEM_RANGE(1, 999) r WHERE REGEXP_SUBSTR(m.mv_jaho_box_su, '[^%]+', 1, r.X) IS NOT NULL) AS "sl_socksu",
         m.mv_jaho_box AS "jaho_box", m.mv_jaho_box_su AS "jaho_box_su",
         COALESCE(m.mv_cust, '') AS "sl_cust", COALESCE(c.cu_name, '') AS "cust_nm", m.mv_type AS "sl_type"
    FROM mj_move m
    LEFT JOIN mj_dept dd ON dd.dept_code = m.mv_dest_dept
    LEFT JOIN mj_dept pd ON pd.dept_code = m.mv_depart_dept
    LEFT JOIN mj_user pu ON pu.user_id = m.mv_depart_user
    LEFT JOIN mj_user du ON du.user_id = m.mv_dest_user
    LEFT JOIN mj_cust c ON c.cu_code = m.mv_cust;
-- a lot per warehouse as the lot pickers list it
CREATE VIEW mj_lotlist AS
  SELECT j.jh_code AS "jh_code", j.jh_mkdate AS "jh_mkdate", w.lw_box AS "c_jh_box_su",
         COALESCE(p.cd_lname, j.jh_prodcd) AS "jh_prodcdnm", w.lw_whcd AS "wh_code", h.wh_name AS "wh_nm",
         j.jh_ipsu AS "jh_ipsu", j.jh_kg AS "jh_kg", w.lw_su AS "jh_su", j.jh_box_su AS "jh_box_su",
         j.jh_jcode AS "jh_jcode", COALESCE(j.jh_usage, '') AS "jh_usage", h.wh_dept AS "wh_dept", h.wh_kind AS "wh_kind"
    FROM mj_lotwh w JOIN mj_jaho j ON j.jh_code = w.lw_jaho JOIN mj_wh h ON h.wh_code = w.lw_whcd
    LEFT JOIN mj_prod p ON p.cd_code = j.jh_prodcd;
-- production orders as the order lists read them (made so far in wh_mksu)
CREATE VIEW mj_manulist AS
  SELECT n.mn_cust AS "cd_custcode", COALESCE(c.cu_name, n.mn_cust) AS "cp_sang", n.mn_pcode AS "cd_pcode",
         COALESCE(p.cd_lname, n.mn_pcode) AS "cd_pname", COALESCE(p.cd_boxin, 1) AS "cd_boxin",
         COALESCE(p.cd_barcode, n.mn_pcode) AS "cd_barcode", n.mn_dept AS "cd_dept", n.mn_whcd AS "wh_code",
         n.mn_date AS "sl_date", n.mn_seq AS "sl_seq", n.mn_rgst_dt AS "rgst_dt", n.mn_box AS "mitcnv",
         (SELECT COALESCE(SUM(s.st_box), 0) FROM mj_stock s WHERE s.st_type = 'MJ30' AND s.st_doc = n.mn_date || n.mn_seq) AS "wh_box_su",
         (SELECT COALESCE(SUM(s.st_su), 0) FROM mj_stock s WHERE s.st_type = 'MJ30' AND s.st_doc = n.mn_date || n.mn_seq) AS "wh_su",
         n.mn_worksu AS "cd_worksu", n.mn_plt_su AS "plt_su", n.mn_out_date AS "out_date",
         (SELECT COALESCE(SUM(s.st_su), 0) FROM mj_stock s WHERE s.st_type = 'MJ30' AND s.st_doc = n.mn_date || n.mn_seq) AS "wh_mksu",
         n.mn_close_su AS "wh_wmksu",
         n.mn_scont05 AS "cd_scont05", COALESCE(n.mn_po_cust, '') AS "cd_po_custcode",
         COALESCE(pc.cu_name, '') AS "cd_po_custcode_nm", n.mn_close AS "mn_close"
    FROM mj_manu n LEFT JOIN mj_cust c ON c.cu_code = n.mn_cust LEFT JOIN mj_cust pc ON pc.cu_code = n.mn_po_cust
    LEFT JOIN mj_prod p ON p.cd_code = n.mn_pcode;

INSERT INTO mj_wh (wh_code, wh_name, wh_dept, wh_kind, wh_mngtp1, wh_mngtp2) VALUES
  ('M110', '영업 원초창고', '1100', '1', '1100', 'A1'),
  ('M120', '영업 제품창고', '1100', '2', '1100', 'A2'),
  ('M130', '영업 자재창고', '1100', '3', '1100', 'A3'),
  ('M140', '영업 생산라인', '1100', '4', '1100', 'A4'),
  ('M210', '생산 원초창고', '2210', '1', '2210', 'B1'),
  ('M220', '생산 제품창고', '2210', '2', '2210', 'B2'),
  ('M230', '생산 자재창고', '2210', '3', '2210', 'B3'),
  ('M240', '생산 생산라인', '2210', '4', '2210', 'B4'),
  ('S01', '외부출고', '', '9', '', 'S1');
INSERT INTO mj_wh (wh_code, wh_name, wh_dept, wh_kind, wh_cust) VALUES
  ('C0011', '대한수산 창고', '', '6', 'C001'),
  ('C0041', '바다식품 위탁창고', '', '4', 'C004');
INSERT INTO mj_whmap (wm_code, wm_key, wm_whcd) VALUES
  ('DS03', '11100', 'M110'), ('DS03', '21100', 'M120'), ('DS03', '31100', 'M130'), ('DS03', '41100', 'M140'),
  ('DS03', '12210', 'M210'), ('DS03', '22210', 'M220'), ('DS03', '32210', 'M230'), ('DS03', '42210', 'M240'),
  ('DS06', '11100', 'M110'), ('DS06', '21100', 'M120'), ('DS06', '31100', 'M130'), ('DS06', '41100', 'M140'),
  ('DS06', '12210', 'M210'), ('DS06', '22210', 'M220'), ('DS06', '32210', 'M230'), ('DS06', '42210', 'M240'),
  ('DS04', '6C001', 'C0011'), ('DS04', '4C004', 'C0041'),
  ('DS07', 'A2', 'M120'), ('DS07', 'B2', 'M220'),
  ('DS08', 'A', 'M130'), ('DS09', 'A', 'M120'), ('DS10', 'B', 'M220'),
  ('DS11', '1100', '1100'), ('DS11', '2210', '2210');
INSERT INTO mj_menu (mu_db, mu_user, mu_key) VALUES
  ('manjun', 'utest', 'MJ-ALL'), ('manjun', 'ptest', 'MJ-PROD'),
  ('ucarlix', 'utest', 'UC-SALES'), ('ucarlix', 'ptest', 'UC-SALES');
INSERT INTO mj_menuhide (mh_key, mh_list) VALUES
  ('MJ-ALL', '99'), ('MJ-PROD', '10,11,12,13,14,15,16,17,18,19,20,22'), ('UC-SALES', '01,05,21');
INSERT INTO mj_cust (cu_code, cu_name) VALUES
  ('C001', '대한수산'), ('C002', '서해물김'), ('C003', '광천화입'), ('C004', '바다식품'), ('C005', '한빛마트');
INSERT INTO mj_prod (cd_code, cd_lname, cd_boxin, cd_barcode, cd_kind) VALUES
  ('P1001', '마른김 전장', 100, '8801001', '1'),
  ('P1002', '마른김 재래', 100, '8801002', '1'),
  ('P2001', '구운김 도시락 10봉', 20, '8802001', '2'),
  ('P2002', '김자반 50g', 30, '8802002', '2'),
  ('R3001', '참기름 1.8L', 6, '8803001', '3'),
  ('R3002', '포장필름 롤', 1, '8803002', '3');
INSERT INTO mj_jaho (jh_code, jh_jcode, jh_date, jh_mkdate, jh_cust, jh_dest, jh_prodcd, jh_usage, jh_ipsu,
    jh_box_su, jh_su, jh_kg, jh_line, jh_rem, jh_whcd, jh_dept, jh_user, jh_tm, jh_cont_user) VALUES
  ('J24010101', 'MJ240101@A01@01', '20240101', '20240101', 'C001', '1100', 'P1001', '도시락', 10, 5, 50, 12.5, '1', '', 'M110', '1100', 'utest', '2024-01-01 09:00:00', 'utest'),
  ('J24010102', 'MJ240101@A01@02', '20240101', '20240101', 'C001', '1100', 'P1001', '도시락', 10, 4, 40, 10.0, '1', '', 'M110', '1100', 'utest', '2024-01-01 09:10:00', 'utest'),
  ('J24010103', 'MJ240101@A01@03', '20240101', '20240101', 'C002', '1100', 'P1002', '자반', 10, 3, 30, 7.5, '2', '', 'M110', '1100', 'utest', '2024-01-01 09:20:00', 'utest'),
  ('J24010105', 'MJ240101@A01@05', '20240101', '20240101', 'C002', '1100', 'P1002', '자반', 10, 2, 20, 5.0, '2', '', 'M110', '1100', 'utest', '2024-01-01 09:40:00', 'utest'),
  ('J24010106', 'MJ240101@A01@06', '20240101', '20240101', 'C001', '1100', 'W1001', '원초', 10, 2, 20, 5.0, '1', '', 'M110', '1100', 'utest', '2024-01-01 09:50:00', 'utest'),
  ('J24010201', 'MJ240102@B01@01', '20240102', '20240102', 'C002', '2210', 'P1002', '자반', 10, 3, 30, 7.5, '2', '', 'M210', '2210', 'ptest', '2024-01-02 10:00:00', 'ptest');
-- lot J24010105 came back from the roaster today as lot J24010105-2 (two boxes of ten)
INSERT INTO mj_jaho (jh_code, jh_jcode, jh_date, jh_mkdate, jh_cust, jh_dest, jh_prodcd, jh_usage, jh_ipsu,
    jh_box_su, jh_su, jh_kg, jh_line, jh_rem, jh_whcd, jh_dept, jh_user, jh_tm, jh_cont_user) VALUES
  ('J24010105-2', 'MJ240101@A01@05F', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '20240101', 'C002', '1100', 'P1002', '자반',
   10, 2, 20, 4.8, '2', '화입', 'M110', '1100', 'utest', '2024-01-03 15:00:00', 'utest');
INSERT INTO mj_fire (fr_jaho, fr_dept, fr_whcd, fr_cust, fr_date, fr_stat, fr_user, fr_degree, fr_box, fr_jaho_box, fr_jaho_box_su,
    fr_indate, fr_new_jaho, fr_in_whcd, fr_in_user) VALUES
  ('J24010105', '1100', 'M110', 'C003', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '1', 'utest', '2', 2, '0001%0002%', '10%10%',
   FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), 'J24010105-2', 'M110', 'utest');
-- boxes 0001 and 0002 of lot J24010102 went into the production line for order 20240105-0000000001,
-- and the two boxes of lot J24010106 for today's order 4
INSERT INTO mj_move (mv_type, mv_date, mv_jaho, mv_jaho_det, mv_depart_dept, mv_depart_user, mv_depart_wh,
    mv_dest_dept, mv_dest_user, mv_dest_wh, mv_box, mv_cbox, mv_doc, mv_rem, mv_jaho_box, mv_jaho_box_su, mv_cust,
    mv_in_date, mv_user) VALUES
  ('MANU', '20240105', 'J24010102', 'MJ240101@A01@02', '1100', 'utest', 'M110', '1100', 'utest', 'M140', 2, 2,
   '202401050000000001', '', '0001%0002%', '10%10%', 'C004', '20240105', 'utest'),
  ('MANU', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), 'J24010106', 'MJ240101@A01@06', '1100', 'utest', 'M110', '1100', 'utest',
   'M140', 2, 2, FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd') || '0000000004', '', '0001%0002%', '10%10%', 'C005',
   FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), 'utest');
-- two boxes of lot J24010201 shipped by the production department to the sales department, not yet received
INSERT INTO mj_move (mv_type, mv_date, mv_jaho, mv_jaho_det, mv_depart_dept, mv_depart_user, mv_depart_wh,
    mv_dest_dept, mv_dest_user, mv_dest_wh, mv_box, mv_cbox, mv_doc, mv_rem, mv_jaho_box, mv_jaho_box_su, mv_user)
  VALUES ('OUT', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), 'J24010201', 'MJ240102@B01@01', '2210', 'ptest', 'M210',
   '1100', '', '', 2, 0, '', '이체', '0001%0002%', '10%10%', 'ptest');
-- lot J24010103 is at the roaster (two boxes)
INSERT INTO mj_fire (fr_jaho, fr_dept, fr_whcd, fr_cust, fr_date, fr_stat, fr_user, fr_degree, fr_box, fr_jaho_box, fr_jaho_box_su)
  VALUES ('J24010103', '1100', 'M110', 'C003', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '1', 'utest', '2', 2, '0001%0002%', '10%10%');
INSERT INTO mj_manu (mn_date, mn_seq, mn_dept, mn_cust, mn_po_cust, mn_pcode, mn_whcd, mn_worksu, mn_box, mn_plt_su,
    mn_out_date, mn_scont05, mn_rgst_dt) VALUES
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '0000000001', '1100', 'C004', 'C001', 'P2001', 'M120', 200, 10, 1,
   FORMATDATETIME(DATEADD(DAY, 3, CURRENT_DATE), 'yyyyMMdd'), FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '09:00'),
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '0000000002', '1100', 'C005', 'C001', 'P2002', 'M120', 90, 3, 1,
   FORMATDATETIME(DATEADD(DAY, 3, CURRENT_DATE), 'yyyyMMdd'), FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '09:30'),
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '0000000003', '1100', 'C004', 'C001', 'P2002', 'M120', 60, 2, 1,
   FORMATDATETIME(DATEADD(DAY, 4, CURRENT_DATE), 'yyyyMMdd'), FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '10:00'),
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '0000000004', '1100', 'C005', 'C001', 'P2001', 'M120', 100, 5, 1,
   FORMATDATETIME(DATEADD(DAY, 2, CURRENT_DATE), 'yyyyMMdd'), FORMATDATETIME(DATEADD(DAY, -1, CURRENT_DATE), 'yyyyMMdd'), '08:00');
INSERT INTO mj_stock (st_type, st_date, st_whcd, st_pcode, st_mkdate, st_cust, st_doc, st_su, st_user) VALUES
  ('ST01', '20240102', 'M130', 'R3001', '20231201', 'C001', '202401020000000001', 24, 'utest'),
  ('ST01', '20240102', 'M130', 'R3002', '20231215', 'C001', '202401020000000002', 10, 'utest'),
  ('ST01', '20240103', 'M120', 'P2001', '20240103', 'C004', '202401030000000001', 100, 'utest'),
  ('ST01', '20240103', 'M120', 'P2002', '20240103', 'C005', '202401030000000002', 60, 'utest');
-- orders 4 and 2 made yesterday: 5 boxes of 20 and 1 box of 30
INSERT INTO mj_stock (st_type, st_date, st_whcd, st_pcode, st_mkdate, st_cust, st_doc, st_su, st_box, st_dept, st_user) VALUES
  ('MJ30', FORMATDATETIME(DATEADD(DAY, -1, CURRENT_DATE), 'yyyyMMdd'), 'M120', 'P2001',
   FORMATDATETIME(DATEADD(DAY, -1, CURRENT_DATE), 'yyyyMMdd'), 'C005', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd') || '0000000004', 100, 5, '1100', 'utest'),
  ('MJ30', FORMATDATETIME(DATEADD(DAY, -1, CURRENT_DATE), 'yyyyMMdd'), 'M120', 'P2002',
   FORMATDATETIME(DATEADD(DAY, -1, CURRENT_DATE), 'yyyyMMdd'), 'C005', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd') || '0000000002', 30, 1, '1100', 'utest');
INSERT INTO mj_prod (cd_code, cd_lname, cd_boxin, cd_barcode, cd_kind) VALUES ('W1001', '원초 마른김', 100, 'W1001', '1');
INSERT INTO mj_bom (bm_pcode, bm_seq, bm_upper, bm_item, bm_qty) VALUES
  ('P2001', 10, 'P2001', 'W1001', 0.5), ('P2001', 110, 'P2001', 'R3001', 0.05), ('P2001', 120, 'P2001', 'R3002', 0.02);
INSERT INTO mj_raw (rw_key, rw_date, rw_cust, rw_prodcd, rw_pack_su, rw_kg_su, rw_unit_price, rw_amnt, rw_fee, rw_user, rw_tm) VALUES
  ('0000000901', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), 'C001', 'WP000001', 5, 600, 30000, 150000, 5000, 'utest', '08:30');
INSERT INTO mj_rawin (ri_key, ri_raw_key, ri_date, ri_pack, ri_kg, ri_user, ri_tm) VALUES
  ('0000000911', '0000000901', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), 2, 240, 'utest', '09:00');
INSERT INTO mj_rawtank (rt_key, rt_in_key, rt_raw_key, rt_date, rt_tank, rt_pack, rt_kg, rt_user, rt_tm) VALUES
  ('0000000921', '0000000911', '0000000901', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), 3, 1, 120, 'utest', '09:10');

-- ==================== lookups (get_value) ====================

-- @value DS03
SELECT wm_whcd FROM mj_whmap WHERE wm_code = 'DS03' AND wm_key = :1;

-- @value DS04
SELECT wm_whcd FROM mj_whmap WHERE wm_code = 'DS04' AND wm_key = :1;

-- @value DS05 [manjun]
SELECT w.wh_dept || '@' || d.dept_name FROM mj_wh w JOIN mj_dept d ON d.dept_code = w.wh_dept WHERE w.wh_code = :1;

-- @value DS06
SELECT wm_whcd FROM mj_whmap WHERE wm_code = 'DS06' AND wm_key = :1;

-- @value DS07
SELECT wm_whcd FROM mj_whmap WHERE wm_code = 'DS07' AND wm_key = :1;

-- @value DS08
SELECT wm_whcd FROM mj_whmap WHERE wm_code = 'DS08' AND wm_key = :1;

-- @value DS09
SELECT wm_whcd FROM mj_whmap WHERE wm_code = 'DS09' AND wm_key = :1;

-- @value DS10
SELECT wm_whcd FROM mj_whmap WHERE wm_code = 'DS10' AND wm_key = :1;

-- @value DS11
SELECT wm_whcd FROM mj_whmap WHERE wm_code = 'DS11' AND wm_key = :1;

-- @value MU01
SELECT mu_key FROM mj_menu WHERE mu_user = :1 AND LOWER(mu_db) = LOWER(:db);

-- @value MU02
SELECT mh_list FROM mj_menuhide WHERE mh_key = :1;

-- ==================== raw laver (물김): b01, b0101, b0102, b010201, b010202, b01020201 ====================

-- @xml MJ01
SELECT r.rw_date AS "wp_date", r.rw_cust AS "wp_cust", r.rw_prodcd AS "wp_prodcd", r.rw_pack_su AS "wp_pack_su",
       r.rw_kg_su AS "wp_kg_su", r.rw_unit_price AS "wp_unit_price", r.rw_amnt AS "wp_amnt", r.rw_fee AS "wp_fee",
       r.rw_user AS "wp_user", COALESCE(u.user_name, r.rw_user) AS "user_nm", r.rw_tm AS "wp_tm", r.rw_date AS "sl_date",
       r.rw_key AS "sl_seq",
       (SELECT COALESCE(SUM(i.ri_kg), 0) FROM mj_rawin i WHERE i.ri_raw_key = r.rw_key) AS "real_kg",
       (SELECT COALESCE(SUM(i.ri_pack), 0) FROM mj_rawin i WHERE i.ri_raw_key = r.rw_key) AS "real_pack",
       COALESCE(c.cu_name, r.rw_cust) AS "cust_nm", r.rw_key AS "sl_key"
  FROM mj_raw r LEFT JOIN mj_user u ON u.user_id = r.rw_user LEFT JOIN mj_cust c ON c.cu_code = r.rw_cust
 WHERE r.rw_date = :1 ORDER BY r.rw_key;

-- @json MJ02
MERGE INTO mj_raw (rw_key, rw_date, rw_cust, rw_prodcd, rw_pack_su, rw_kg_su, rw_unit_price, rw_amnt, rw_fee, rw_user, rw_tm)
  KEY (rw_key)
  VALUES (CASE WHEN COALESCE(:arg002, '0') IN ('', '0') THEN :seq ELSE :arg002 END, :arg001, :arg003, :arg004,
          CAST(:arg005 AS INT), CAST(:arg006 AS INT), CAST(:arg007 AS INT), CAST(:arg008 AS INT), CAST(:arg009 AS INT),
          :arg010, :arg011);

-- @xml MJ03
SELECT i.ri_date AS "wp_date", i.ri_user AS "wp_user", COALESCE(u.user_name, i.ri_user) AS "user_nm", i.ri_tm AS "wp_tm",
       i.ri_kg AS "real_kg", i.ri_pack AS "real_pack", i.ri_key AS "sl_key", i.ri_raw_key AS "sl_rkey"
  FROM mj_rawin i LEFT JOIN mj_user u ON u.user_id = i.ri_user
 WHERE i.ri_raw_key = :1 ORDER BY i.ri_key;

-- @json MJ04
MERGE INTO mj_rawin (ri_key, ri_raw_key, ri_date, ri_pack, ri_kg, ri_user, ri_tm) KEY (ri_key)
  VALUES (CASE WHEN COALESCE(:arg003, '0') IN ('', '0') THEN :seq ELSE :arg003 END, :arg002, :arg001,
          CAST(:arg004 AS INT), CAST(:arg005 AS INT), :arg006, :arg007);

-- @xml MJ05
SELECT t.rt_date AS "wp_date", t.rt_user AS "wp_user", COALESCE(u.user_name, t.rt_user) AS "user_nm", t.rt_tm AS "wp_tm",
       t.rt_kg AS "real_kg", t.rt_pack AS "real_pack", t.rt_key AS "sl_key", t.rt_in_key AS "sl_rkey",
       t.rt_key AS "wp_sub_rkey", t.rt_tank AS "wp_tank"
  FROM mj_rawtank t LEFT JOIN mj_user u ON u.user_id = t.rt_user
 WHERE t.rt_in_key = :1 ORDER BY t.rt_key;

-- @json MJ06
MERGE INTO mj_rawtank (rt_key, rt_in_key, rt_raw_key, rt_date, rt_tank, rt_pack, rt_kg, rt_user, rt_tm) KEY (rt_key)
  VALUES (CASE WHEN COALESCE(:arg004, '0') IN ('', '0') THEN :seq ELSE :arg004 END, :arg003, :arg002, :arg001,
          CAST(:arg005 AS INT), CAST(:arg006 AS INT), CAST(:arg007 AS INT), :arg008, :arg009);

-- ==================== dried-laver lots (마른김): b02, b02s1 ====================

-- @xml MJ11
SELECT j.jh_comp AS "cd_comp", j.jh_code AS "jh_code", j.jh_mkdate AS "jh_mkdate", j.jh_cust AS "jh_cust",
       COALESCE(c.cu_name, j.jh_cust) AS "jh_cust_nm", COALESCE(j.jh_dest, '') AS "jh_dest", j.jh_prodcd AS "jh_prodcd",
       COALESCE(p.cd_lname, j.jh_prodcd) AS "jh_prodcdnm", COALESCE(j.jh_usage, '') AS "jh_usage", j.jh_ipsu AS "jh_ipsu",
       j.jh_box_su AS "jh_box_su", j.jh_su AS "jh_su", COALESCE(j.jh_rem, '') AS "jh_rem", j.jh_whcd AS "jh_whcd",
       COALESCE(w.wh_name, j.jh_whcd) AS "jh_whcd_nm", COALESCE(w.wh_kind, '') AS "jh_whtype", j.jh_jcode AS "jh_jcode",
       j.jh_user AS "jh_user", j.jh_tm AS "jh_tm", j.jh_kg AS "jh_kg", COALESCE(j.jh_line, '0') AS "jh_line",
       COALESCE(j.jh_cont_user, '') AS "jh_cont_user", COALESCE(cu.user_name, j.jh_cont_user, '') AS "jh_cont_user_nm"
  FROM mj_jaho j LEFT JOIN mj_cust c ON c.cu_code = j.jh_cust LEFT JOIN mj_prod p ON p.cd_code = j.jh_prodcd
  LEFT JOIN mj_wh w ON w.wh_code = j.jh_whcd LEFT JOIN mj_user cu ON cu.user_id = j.jh_cont_user
 WHERE j.jh_mkdate = :1 ORDER BY j.jh_tm, j.jh_code;

-- a lot saved by b02s1, which sends a new lot and the edit of a listed one alike (an edit keeps its number, line and
-- boxes) and proposes line-day-boxes as every new lot's number: the lot of that number and product is edited, and
-- a new lot on a number another lot holds is refused (primary key), not written over it.
-- A new lot's label code: MJ + make date + the lot no. without '-' + the line
-- @json MJ12
UPDATE mj_jaho SET jh_mkdate = :sl_mkdate, jh_cust = :sl_cust, jh_dest = :sl_dest, jh_usage = :sl_usage,
       jh_ipsu = CAST(COALESCE(NULLIF(:sl_ipsu, ''), '0') AS INT), jh_box_su = CAST(COALESCE(NULLIF(:sl_box, ''), '0') AS INT),
       jh_su = CAST(COALESCE(NULLIF(:sl_ipsu, ''), '0') AS INT) * CAST(COALESCE(NULLIF(:sl_box, ''), '0') AS INT),
       jh_kg = CAST(COALESCE(NULLIF(:sl_kg, ''), '0') AS DECIMAL(12,2)), jh_line = :sl_line, jh_rem = :sl_rem, jh_whcd = :sl_whcd,
       jh_cont_user = :sl_cont_user, jh_cost = CAST(COALESCE(NULLIF(:jh_cost, ''), '0') AS DECIMAL(14,2))
 WHERE jh_code = :sl_jaho AND jh_prodcd = :sl_proddcd;
INSERT INTO mj_jaho (jh_code, jh_jcode, jh_date, jh_mkdate, jh_cust, jh_dest, jh_prodcd, jh_usage, jh_ipsu, jh_box_su, jh_su,
    jh_kg, jh_line, jh_rem, jh_whcd, jh_dept, jh_user, jh_tm, jh_cont_user, jh_cost)
  SELECT :sl_jaho, 'MJ' || SUBSTRING(:sl_mkdate, 3) || '@' || REPLACE(:sl_jaho, '-', '') || '@' || LPAD(COALESCE(NULLIF(:sl_line, ''), '0'), 2, '0'),
          FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), :sl_mkdate, :sl_cust, :sl_dest, :sl_proddcd, :sl_usage,
          CAST(COALESCE(NULLIF(:sl_ipsu, ''), '0') AS INT), CAST(COALESCE(NULLIF(:sl_box, ''), '0') AS INT),
          CAST(COALESCE(NULLIF(:sl_ipsu, ''), '0') AS INT) * CAST(COALESCE(NULLIF(:sl_box, ''), '0') AS INT),
          CAST(COALESCE(NULLIF(:sl_kg, ''), '0') AS DECIMAL(12,2)), :sl_line, :sl_rem, :sl_whcd,
          (SELECT dept_code FROM users WHERE user_id = :user), :sl_user, FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd HH:mm:ss'),
          :sl_cont_user, CAST(COALESCE(NULLIF(:jh_cost, ''), '0') AS DECIMAL(14,2))
   WHERE NOT EXISTS (SELECT 1 FROM mj_jaho x WHERE x.jh_code = :sl_jaho AND x.jh_prodcd = :sl_proddcd);

-- ==================== lot lookups and lot pickers ====================

-- a scanned lot label (first three parts) and the warehouse of the department that holds it
-- @xml MJ26
SELECT j.jh_code AS "jh_code", j.jh_jcode AS "jh_jcode",
       COALESCE(w.wh_code, j.jh_whcd) AS "cd_code", COALESCE(w.wh_name, '') AS "cd_lname",
       j.jh_kg AS "jh_kg", j.jh_ipsu AS "jh_ipsu", COALESCE(w.lw_su, j.jh_su) AS "jh_su"
  FROM mj_jaho j
  LEFT JOIN (SELECT l.lw_jaho, l.lw_su, h.wh_code, h.wh_name, h.wh_kind FROM mj_lotwh l JOIN mj_wh h ON h.wh_code = l.lw_whcd
              WHERE h.wh_dept = :2) w ON w.lw_jaho = j.jh_code
 WHERE j.jh_jcode = :1
 ORDER BY w.wh_kind LIMIT 1;

-- mjjahof2: the department's lots in store (arg 2: part of the lot no. typed on its number pad;
-- mjjahof2mselect sends the literal 'ls_lname' for its qtypes other than 8/9)
-- @xml MJ13
SELECT * FROM mj_lotlist
 WHERE "wh_dept" = :1 AND "wh_kind" <> '4' AND (COALESCE(:2, '') = '' OR :2 = 'ls_lname' OR "jh_code" LIKE '%' || :2 || '%')
 ORDER BY "jh_code", "wh_code";

-- mjjahof2mselect / mjjahof2mselectbox: the boxes of a lot (label code) in a warehouse, one row per box
-- @xml MJ94
SELECT b.bx_jaho || b.bx_box AS "jh_code", j.jh_mkdate AS "jh_mkdate", b.bx_su AS "c_jh_box_su",
       COALESCE(p.cd_lname, j.jh_prodcd) AS "jh_prodcdnm", b.bx_whcd AS "wh_code", h.wh_name AS "wh_nm",
       j.jh_ipsu AS "jh_ipsu", j.jh_kg AS "jh_kg", b.bx_su AS "jh_su", j.jh_box_su AS "jh_box_su",
       j.jh_jcode AS "jh_jcode", COALESCE(j.jh_usage, '') AS "jh_usage"
  FROM mj_box b JOIN mj_jaho j ON j.jh_code = b.bx_jaho JOIN mj_wh h ON h.wh_code = b.bx_whcd
  LEFT JOIN mj_prod p ON p.cd_code = j.jh_prodcd
 WHERE j.jh_jcode = :1 AND b.bx_whcd = :2
 ORDER BY b.bx_box;

-- mjjahof2area: the department's lots outside the area (the production line)
-- @xml MJB3
SELECT * FROM mj_lotlist WHERE "wh_dept" = :1 AND "wh_code" <> :2 AND "wh_kind" <> '4' ORDER BY "jh_code";

-- mjjahof2areain: the lots inside the area (qtype 4 taking back out, qtype 9 consumption)
-- @xml MJE3|MJF3
SELECT * FROM mj_lotlist WHERE "wh_code" = :2 ORDER BY "jh_code";

-- mjjahof2manusel: the lots in the production line that went in for the order (doc date, doc seq)
-- @xml MJC4
SELECT l.*, 0 AS "sel_su", 0 AS "old_sel" FROM mj_lotlist l
 WHERE l."wh_code" = :2
   AND EXISTS (SELECT 1 FROM mj_move m WHERE m.mv_jaho = l."jh_code" AND m.mv_type = 'MANU' AND m.mv_doc = :3 || :4)
 ORDER BY l."jh_code";

-- mjmatf2: stock of a product or material in a warehouse, per make date
-- @xml MJ19
SELECT k.sk_pcode AS "cd_prod", k.sk_mkdate AS "wh_mkdate", k.sk_whcd AS "wh_posi", k.sk_su AS "wh_su",
       COALESCE(p.cd_lname, k.sk_pcode) AS "pname", k.sk_cust AS "cust", k.sk_doc AS "pdoc_seq"
  FROM mj_stk k LEFT JOIN mj_prod p ON p.cd_code = k.sk_pcode
 WHERE k.sk_whcd = :1 AND k.sk_pcode = :2
 ORDER BY k.sk_mkdate, k.sk_doc;

-- mjmatf2mselect: the same per make date and customer (args: warehouse, product, warehouse, customer)
-- @xml MJ73
SELECT k.sk_pcode AS "cd_prod", k.sk_mkdate AS "wh_mkdate", k.sk_whcd AS "wh_posi", SUM(k.sk_su) AS "wh_su",
       COALESCE(p.cd_lname, k.sk_pcode) AS "pname", k.sk_cust AS "sl_scont01"
  FROM mj_stk k LEFT JOIN mj_prod p ON p.cd_code = k.sk_pcode
 WHERE k.sk_whcd = :1 AND k.sk_pcode = :2
 GROUP BY k.sk_pcode, k.sk_mkdate, k.sk_whcd, p.cd_lname, k.sk_cust
 ORDER BY k.sk_mkdate, k.sk_cust;

-- ==================== shipping and receiving lots: b03, b03s1, b04, b04s1 ====================

-- @xml MJ14
SELECT * FROM mj_movelist WHERE "sl_type" = 'OUT' AND "sl_date" = :1 AND "sl_depart_dept" = :2 ORDER BY "sl_key";

-- @xml MJ16
SELECT * FROM mj_movelist WHERE "sl_type" = 'OUT' AND "sl_date" = :1 AND "sl_dest_dept" = :2 ORDER BY "sl_key";

-- ship or transfer boxes of a lot (a new row for SL_KEY 0, else the row while it is not received)
-- @json MJ15
UPDATE mj_move SET mv_date = :sl_date, mv_dest_dept = :sl_dest_dept, mv_dest_user = :sl_dest_user,
       mv_box = CAST(COALESCE(NULLIF(:sl_box, ''), '0') AS INT), mv_doc = :sl_doc, mv_rem = :sl_rem,
       mv_jaho_box = :jaho_box, mv_jaho_box_su = :jaho_box_su
 WHERE CAST(mv_key AS VARCHAR) = :sl_key AND mv_type = 'OUT' AND mv_in_date IS NULL;
INSERT INTO mj_move (mv_type, mv_date, mv_jaho, mv_jaho_det, mv_depart_dept, mv_depart_user, mv_depart_wh, mv_dest_dept,
    mv_dest_user, mv_dest_wh, mv_box, mv_cbox, mv_doc, mv_rem, mv_jaho_box, mv_jaho_box_su, mv_user)
  SELECT 'OUT', :sl_date, :sl_jaho, :sl_jaho_det, :sl_depart_dept, COALESCE(NULLIF(:sl_depart_user, ''), CAST(:user AS VARCHAR)), :sl_depart_wh,
         :sl_dest_dept, :sl_dest_user, :sl_dest_wh, CAST(COALESCE(NULLIF(:sl_box, ''), '0') AS INT), 0, :sl_doc, :sl_rem,
         :jaho_box, :jaho_box_su, :user
    FROM DUAL WHERE COALESCE(:sl_key, '0') IN ('', '0');

-- receive a shipment into a warehouse (the boxes that arrived); SL_KEY 0 = the lot's last shipment
-- @json MJ17
UPDATE mj_move SET mv_dest_wh = :sl_dest_wh, mv_dest_user = COALESCE(NULLIF(:sl_dest_user, ''), CAST(:user AS VARCHAR)),
       mv_cbox = CAST(COALESCE(NULLIF(:sl_cbox, ''), '0') AS INT), mv_jaho_box = :jaho_box, mv_jaho_box_su = :jaho_box_su,
       mv_rem = COALESCE(NULLIF(:sl_rem, ''), mv_rem), mv_in_date = FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd')
 WHERE mv_type = 'OUT' AND mv_in_date IS NULL
   AND (CAST(mv_key AS VARCHAR) = :sl_key
        OR COALESCE(:sl_key, '0') IN ('', '0') AND mv_key = (SELECT MAX(x.mv_key) FROM mj_move x WHERE x.mv_type = 'OUT' AND x.mv_jaho = :sl_jaho));

-- ==================== roasting (화입): b05, b05s1, b06, b06s1, b22, mjfiref2 ====================

-- lots at the roaster, not yet back
-- @xml MJ20
SELECT f.fr_box AS "c_jh_box_su", COALESCE(j.jh_usage, '') AS "jh_usage", j.jh_ipsu AS "jh_ipsu", j.jh_kg AS "jh_kg",
       (SELECT COALESCE(SUM(CAST(REGEXP_SUBSTR(f.fr_jaho_box_su, '[^%]+', 1, r.X) AS INT)), 0) FROM SYSTEM_RANGE(1, 999) r
         WHERE REGEXP_SUBSTR(f.fr_jaho_box_su, '[^%]+', 1, r.X) IS NOT NULL) AS "jh_su",
       f.fr_box AS "jh_box_su", j.jh_jcode AS "jh_jcode", j.jh_code AS "jh_code", f.fr_dept AS "mng_tp1", f.fr_whcd AS "wh_code",
       f.fr_cust AS "sl_fire_cust", COALESCE(c.cu_name, f.fr_cust) AS "sl_fire_cust_nm", f.fr_date AS "sl_fire_date",
       COALESCE(f.fr_indate, '') AS "sl_fire_indate", f.fr_stat AS "sl_fire_stat", COALESCE(f.fr_new_jaho, '') AS "sl_fire_new_jaho",
       f.fr_user AS "sl_fire_user", COALESCE(u.user_name, f.fr_user) AS "sl_fire_user_nm", COALESCE(f.fr_degree, '') AS "sl_fire_degree",
       f.fr_box AS "sl_fire_box", f.fr_jaho_box AS "fire_jaho_box", f.fr_jaho_box_su AS "fire_jaho_box_su"
  FROM mj_fire f JOIN mj_jaho j ON j.jh_code = f.fr_jaho LEFT JOIN mj_cust c ON c.cu_code = f.fr_cust
  LEFT JOIN mj_user u ON u.user_id = f.fr_user
 WHERE f.fr_dept = :1 AND f.fr_indate IS NULL ORDER BY f.fr_seq;

-- mjfiref2: the department's lots in store, with the open roasting if there is one
-- @xml MJ21
SELECT l."c_jh_box_su", l."jh_usage", l."jh_ipsu", l."jh_kg", l."jh_su", l."jh_box_su", l."jh_jcode", l."jh_code",
       l."wh_code", l."wh_dept" AS "mng_tp1", COALESCE(f.fr_cust, '') AS "sl_fire_cust", COALESCE(c.cu_name, '') AS "sl_fire_cust_nm",
       COALESCE(f.fr_date, '') AS "sl_fire_date", '' AS "sl_fire_indate", COALESCE(f.fr_stat, '0') AS "sl_fire_stat",
       '' AS "sl_fire_new_jaho", COALESCE(f.fr_user, '') AS "sl_fire_user", COALESCE(u.user_name, '') AS "sl_fire_user_nm"
  FROM mj_lotlist l LEFT JOIN mj_fire f ON f.fr_jaho = l."jh_code" AND f.fr_indate IS NULL
  LEFT JOIN mj_cust c ON c.cu_code = f.fr_cust LEFT JOIN mj_user u ON u.user_id = f.fr_user
 WHERE l."wh_dept" = :1 AND l."wh_kind" <> '4' AND (COALESCE(:2, '') = '' OR l."jh_code" LIKE '%' || :2 || '%')
 ORDER BY l."jh_code";

-- send boxes of a lot (label code) to the roaster; an open roasting of the lot is changed instead
-- @json MJ22
UPDATE mj_fire SET fr_cust = :sl_fire_cust, fr_stat = :sl_stat, fr_degree = :sl_fire_degree,
       fr_box = CAST(COALESCE(NULLIF(:fire_box, ''), '0') AS INT), fr_jaho_box = :sl_fire_box, fr_jaho_box_su = :sl_fire_box_su
 WHERE fr_indate IS NULL AND fr_jaho = (SELECT jh_code FROM mj_jaho WHERE jh_jcode = :sl_jcode);
INSERT INTO mj_fire (fr_jaho, fr_dept, fr_whcd, fr_cust, fr_date, fr_stat, fr_user, fr_degree, fr_box, fr_jaho_box, fr_jaho_box_su)
  SELECT j.jh_code, u.dept_code,
         (SELECT b.bx_whcd FROM mj_box b JOIN mj_wh h ON h.wh_code = b.bx_whcd
           WHERE b.bx_jaho = j.jh_code AND h.wh_dept = u.dept_code AND b.bx_box = REGEXP_SUBSTR(:sl_fire_box, '[^%]+', 1, 1) LIMIT 1),
         :sl_fire_cust, :sl_fire_date, :sl_stat, :sl_user, :sl_fire_degree, CAST(COALESCE(NULLIF(:fire_box, ''), '0') AS INT),
         :sl_fire_box, :sl_fire_box_su
    FROM mj_jaho j JOIN users u ON u.user_id = :user
   WHERE j.jh_jcode = :sl_jcode AND NOT EXISTS (SELECT 1 FROM mj_fire x WHERE x.fr_jaho = j.jh_code AND x.fr_indate IS NULL);

-- roasted lot back: closes the roasting and registers the new lot (SL_N_JAHO) in the warehouse
-- @json MJ23
UPDATE mj_fire SET fr_indate = :sl_fire_date, fr_new_jaho = :sl_n_jaho, fr_in_whcd = :sl_whcd, fr_in_user = :sl_user,
       fr_degree = COALESCE(NULLIF(:sl_fire_degree, ''), fr_degree)
 WHERE fr_jaho = :sl_jcode AND fr_indate IS NULL;
MERGE INTO mj_jaho (jh_code, jh_jcode, jh_date, jh_mkdate, jh_cust, jh_dest, jh_prodcd, jh_usage, jh_ipsu, jh_box_su, jh_su, jh_kg,
    jh_line, jh_rem, jh_whcd, jh_dept, jh_user, jh_tm, jh_cont_user) KEY (jh_code)
  SELECT :sl_n_jaho, :sl_jcode_det || 'F', :sl_fire_date, j.jh_mkdate, j.jh_cust, j.jh_dest, j.jh_prodcd, j.jh_usage,
         CAST(COALESCE(NULLIF(:sl_n_ipsu, ''), '0') AS INT), CAST(COALESCE(NULLIF(:sl_n_box_su, ''), '0') AS INT),
         CAST(COALESCE(NULLIF(:sl_n_sock_su, ''), '0') AS INT), CAST(COALESCE(NULLIF(:sl_n_kg, ''), '0') AS DECIMAL(12,2)),
         j.jh_line, '화입', :sl_whcd, u.dept_code, :sl_user, FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd HH:mm:ss'), :sl_user
    FROM mj_jaho j JOIN users u ON u.user_id = :user
   WHERE j.jh_code = :sl_jcode;

-- roasted lots back on a date, with the boxes they now hold
-- @xml MJ24
SELECT COALESCE(w.lw_box, 0) AS "c_jh_box_su", COALESCE(n.jh_usage, '') AS "jh_usage", n.jh_ipsu AS "jh_ipsu", n.jh_kg AS "jh_kg",
       COALESCE(w.lw_su, 0) AS "jh_su", COALESCE(w.lw_box, 0) AS "jh_box_su", n.jh_jcode AS "jh_jcode", n.jh_code AS "jh_code",
       f.fr_dept AS "mng_tp1", f.fr_in_whcd AS "wh_code", f.fr_cust AS "sl_fire_cust", COALESCE(c.cu_name, f.fr_cust) AS "sl_fire_cust_nm",
       f.fr_date AS "sl_fire_date", f.fr_indate AS "sl_fire_indate", f.fr_stat AS "sl_fire_stat", f.fr_new_jaho AS "sl_fire_new_jaho",
       f.fr_user AS "sl_fire_user", COALESCE(u.user_name, f.fr_user) AS "sl_fire_user_nm", COALESCE(f.fr_degree, '') AS "sl_fire_degree"
  FROM mj_fire f JOIN mj_jaho n ON n.jh_code = f.fr_new_jaho
  LEFT JOIN mj_lotwh w ON w.lw_jaho = n.jh_code AND w.lw_whcd = f.fr_in_whcd
  LEFT JOIN mj_cust c ON c.cu_code = f.fr_cust LEFT JOIN mj_user u ON u.user_id = f.fr_user
 WHERE f.fr_dept = :1 AND f.fr_indate = :2 ORDER BY f.fr_seq;

-- set the bundles of the listed boxes of a lot (label code JH_JAHO) to the listed counts
-- @json MJ25
INSERT INTO mj_boxadj (ba_date, ba_jaho, ba_box, ba_whcd, ba_su, ba_user)
  SELECT :jh_date, b.bx_jaho, b.bx_box, b.bx_whcd, CAST(REGEXP_SUBSTR(:jh_box_su, '[^%]+', 1, r.X) AS INT) - b.bx_su, :user
    FROM SYSTEM_RANGE(1, 999) r JOIN mj_jaho j ON j.jh_jcode = :jh_jaho
    JOIN mj_box b ON b.bx_jaho = j.jh_code AND b.bx_box = REGEXP_SUBSTR(:jh_box, '[^%]+', 1, r.X)
   WHERE REGEXP_SUBSTR(:jh_box, '[^%]+', 1, r.X) IS NOT NULL;

-- ==================== production orders, finished goods, laver into and out of production ====================

-- mjmanuf2: the open orders of a day, department and product
-- @xml MJ31
SELECT * FROM mj_manulist WHERE "sl_date" = :1 AND "cd_dept" = :2 AND (COALESCE(:3, '') = '' OR "cd_pcode" = :3)
   AND "mn_close" = 'N' ORDER BY "sl_seq";

-- finished goods booked for a product on a day, of every order: mjp01b07 counts these rows before a save (args 4, 5
-- blank) and after it (MJ32 or MJ34, args 4, 5 = the order), so both must count the same rows
-- @xml MJ32|MJ34
SELECT s.st_cust AS "cd_custcode", COALESCE(c.cu_name, s.st_cust) AS "cp_sang", s.st_pcode AS "cd_pcode",
       COALESCE(p.cd_lname, s.st_pcode) AS "cd_pname", COALESCE(p.cd_boxin, 1) AS "cd_boxin", COALESCE(p.cd_barcode, s.st_pcode) AS "cd_barcode",
       s.st_dept AS "cd_dept", s.st_whcd AS "wh_code", n.mn_date AS "sl_date", n.mn_seq AS "sl_seq",
       FORMATDATETIME(s.st_tm, 'HH:mm:ss') AS "rgst_dt", n.mn_box AS "mitcnv", s.st_box AS "wh_box_su", s.st_su AS "wh_su",
       n.mn_plt_su AS "plt_su", n.mn_worksu AS "cd_worksu"
  FROM mj_stock s JOIN mj_manu n ON n.mn_date || n.mn_seq = s.st_doc
  LEFT JOIN mj_cust c ON c.cu_code = s.st_cust LEFT JOIN mj_prod p ON p.cd_code = s.st_pcode
 WHERE s.st_type = 'MJ30' AND s.st_date = :1 AND s.st_dept = :2 AND s.st_pcode = :3
 ORDER BY s.st_seq;

-- the order picked in mjmanuf2 (arg 4: its document no.)
-- @xml MJ33
SELECT * FROM mj_manulist WHERE "sl_date" || "sl_seq" = :4 AND "cd_pcode" = :3;

-- the open orders for a scanned product (arg 4: the label's customer, if any)
-- @xml MJ41
SELECT * FROM mj_manulist WHERE "sl_date" = :1 AND "cd_dept" = :2 AND "cd_pcode" = :3
   AND (COALESCE(:4, '') = '' OR "cd_custcode" = :4) AND "mn_close" = 'N' ORDER BY "sl_seq";

-- finished goods into the order's warehouse: boxes of wh_ipsu
-- @json MJ30
INSERT INTO mj_stock (st_type, st_date, st_whcd, st_pcode, st_mkdate, st_cust, st_doc, st_su, st_box, st_dept, st_user)
  VALUES ('MJ30', :wh_date, :wh_dest, :wh_prodcd, :wh_mkdate, :wh_cust, :sl_date || :sl_seq,
          CAST(:wh_ipsu AS INT) * CAST(:wh_box AS INT), CAST(:wh_box AS INT), :wh_dept, :rgstid);

-- the orders of a day for issuing laver into production and taking it back out (MJ42), and for closing
-- production (MJ38, b10m: what is made and what is booked already)
-- @xml MJ42|MJ38
SELECT * FROM mj_manulist WHERE "sl_date" = :1 AND "cd_dept" = :2 AND (COALESCE(:3, '') = '' OR "cd_pcode" = :3)
 ORDER BY "sl_seq";

-- laver issued into production for an order / taken back out
-- @xml MJA4
SELECT * FROM mj_movelist WHERE "sl_type" = 'MANU' AND "sl_depart_dept" = :1 AND "sl_doc" = :2 ORDER BY "sl_key";

-- @xml MJA6
SELECT * FROM mj_movelist WHERE "sl_type" = 'MAR1' AND "sl_depart_dept" = :1 AND "sl_doc" = :2 ORDER BY "sl_key";

-- boxes of a lot from one warehouse into another at once (SL_TYPE MANU into production, OI01 consumed)
-- @json MJA5|MJB5
UPDATE mj_move SET mv_dest_dept = :sl_dest_dept, mv_dest_user = :sl_dest_user, mv_dest_wh = :sl_dest_wh,
       mv_box = CAST(COALESCE(NULLIF(:sl_box, ''), '0') AS INT), mv_rem = :sl_rem, mv_jaho_box = :jaho_box,
       mv_jaho_box_su = :jaho_box_su, mv_cust = :sl_cust
 WHERE CAST(mv_key AS VARCHAR) = :sl_key;
INSERT INTO mj_move (mv_type, mv_date, mv_jaho, mv_jaho_det, mv_depart_dept, mv_depart_user, mv_depart_wh, mv_dest_dept,
    mv_dest_user, mv_dest_wh, mv_box, mv_cbox, mv_doc, mv_rem, mv_jaho_box, mv_jaho_box_su, mv_cust, mv_in_date, mv_user)
  SELECT :sl_type, :sl_date, :sl_jaho, :sl_jaho_det, :sl_depart_dept, COALESCE(NULLIF(:sl_depart_user, ''), CAST(:user AS VARCHAR)), :sl_depart_wh,
         :sl_dest_dept, :sl_dest_user, :sl_dest_wh, CAST(COALESCE(NULLIF(:sl_box, ''), '0') AS INT),
         CAST(COALESCE(NULLIF(:sl_box, ''), '0') AS INT), :sl_doc, :sl_rem, :jaho_box, :jaho_box_su, :sl_cust, :sl_date, :user
    FROM DUAL WHERE COALESCE(:sl_key, '0') IN ('', '0');

-- ==================== production closing: b10m, b10 ====================

-- the orders of a day and department: MJ38, as MJ42 above

-- the bill of a product for a quantity
-- @xml MJ36
SELECT CAST(CAST(COALESCE(NULLIF(:2, ''), '0') AS DECIMAL(14,3)) * b.bm_qty AS DECIMAL(14,3)) AS "amnt1",
       b.bm_pcode AS "prodb_cd", b.bm_upper AS "prodbu_cd", b.bm_item AS "prodbi_cd", b.bm_seq AS "prodbi_seq",
       COALESCE(p.cd_lname, b.bm_item) AS "pname"
  FROM mj_bom b LEFT JOIN mj_prod p ON p.cd_code = b.bm_item
 WHERE b.bm_pcode = :1 ORDER BY b.bm_seq;

-- close an order: one row per bill line (v_data) ...
-- @json MJ37
INSERT INTO mj_manures (mr_doc, mr_date, mr_pcode, mr_item, mr_item_seq, mr_amnt0, mr_amnt1, mr_samnt, mr_ret, mr_user)
  VALUES (:doc_no, :sdate, :prodb_cd, :prodbi_cd, CAST(:prodbi_seq AS INT), CAST(COALESCE(NULLIF(:amnt0, ''), '0') AS DECIMAL(14,3)),
          CAST(COALESCE(NULLIF(:amnt1, ''), '0') AS DECIMAL(14,3)), CAST(COALESCE(NULLIF(:samnt, ''), '0') AS DECIMAL(14,3)),
          :scr_return, :rgstid);
UPDATE mj_manu SET mn_close = 'Y',
       mn_close_su = (SELECT COALESCE(SUM(s.st_su), 0) FROM mj_stock s WHERE s.st_type = 'MJ30' AND s.st_doc = :doc_no)
 WHERE mn_date || mn_seq = :doc_no;

-- ... and what it used (s_data: item, warehouse, lot or make date, quantity): materials out of stock,
-- laver ("W" items) out of the lot's boxes in the warehouse, box by box
-- @json MJ37.s
INSERT INTO mj_stock (st_type, st_date, st_whcd, st_pcode, st_mkdate, st_cust, st_doc, st_su, st_user)
  SELECT 'MJ37', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), k.sk_whcd, k.sk_pcode, k.sk_mkdate, k.sk_cust, k.sk_doc,
         -CAST(CAST(:wh_su AS DECIMAL(14,3)) AS INT), :user
    FROM mj_stk k
   WHERE k.sk_whcd = :wh_posi AND k.sk_pcode = :wh_pcode AND k.sk_mkdate = :wh_mkdate AND :wh_pcode NOT LIKE 'W%'
   ORDER BY k.sk_doc LIMIT 1;
INSERT INTO mj_boxadj (ba_date, ba_jaho, ba_box, ba_whcd, ba_su, ba_user)
  SELECT FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), t.bx_jaho, t.bx_box, t.bx_whcd, -LEAST(t.bx_su, q.n - (t.run - t.bx_su)), :user
    FROM (SELECT b.bx_jaho, b.bx_box, b.bx_whcd, b.bx_su, SUM(b.bx_su) OVER (ORDER BY b.bx_box) AS run
            FROM mj_box b WHERE b.bx_jaho = :wh_jaho AND b.bx_whcd = :wh_posi) t,
         (SELECT CAST(CAST(COALESCE(NULLIF(:wh_su, ''), '0') AS DECIMAL(14,3)) AS INT) AS n) q
   WHERE t.run - t.bx_su < q.n AND :wh_pcode LIKE 'W%';

-- ==================== code lists the laver screens give codef2ptype / codef2sql ====================

-- codef2ptype MJ18 (b02s1, b04s1): the warehouses of department :1
-- @xml MJ18
SELECT wh_code AS "cd_code", wh_name AS "cd_lname" FROM mj_wh
 WHERE wh_dept = :1 AND (wh_code LIKE '%' || COALESCE(:2, '') || '%' OR wh_name LIKE '%' || COALESCE(:2, '') || '%')
 ORDER BY wh_code;

-- codef2ptype MJ58 (b08sr1): the department's warehouses outside the production line
-- @xml MJ58
SELECT wh_code AS "cd_code", wh_name AS "cd_lname" FROM mj_wh
 WHERE wh_dept = :1 AND wh_kind <> '4' AND (wh_code LIKE '%' || COALESCE(:2, '') || '%' OR wh_name LIKE '%' || COALESCE(:2, '') || '%')
 ORDER BY wh_code;

-- codef2sql MJ00 (b02s1): the plant's products
-- @xml MJ00
SELECT cd_code AS "cd_code", cd_lname AS "cd_lname" FROM mj_prod
 WHERE cd_code LIKE '%' || COALESCE(:2, '') || '%' OR cd_lname LIKE '%' || COALESCE(:2, '') || '%'
 ORDER BY cd_code;

-- codef2 in these databases: pickers' code lists, but the customers (0020: suppliers, roasters, buyers) are the
-- plant's, the ones the laver tables name
-- @xml 0000 [manjun, ucarlix]
SELECT cd_code AS "cd_code", cd_lname AS "cd_lname" FROM (
    SELECT cd_type, cd_code, cd_lname FROM pickers_codes WHERE cd_type <> '0020'
    UNION ALL SELECT '0020', cu_code, cu_name FROM mj_cust) c
 WHERE cd_type = UPPER(:1)
   AND (cd_code LIKE '%' || COALESCE(:2, '') || '%' OR cd_lname LIKE '%' || COALESCE(:2, '') || '%')
 ORDER BY cd_code;
