-- Stand-in data for mode jt (database astro, menu jtp01Activity): boxes and pallets of a parts
-- warehouse and the box/pallet jobs: packing, pallet shipping, semi-finished receipt, shipment
-- inspection, picking against a shipping instruction, goods inspection, disposal, transfer by
-- transfer order, pallet no. of a box, partial pass, box split/merge (labels), box stock.
-- Not the company's data: plain invented rows for the tests. Format: stubs/server/README.md.
-- Every state is kept as event rows (jt_btr for boxes, jt_ptr for pallets, jt_bnew for boxes made
-- by a split or a merge); the reads work out what is left from them, except a box's pieces: a split or
-- merge also makes its new boxes real boxes (jt_box) and takes their pieces off the source boxes' cnt.

-- @schema
-- per user: the menu codes jtp01Activity hides (JT00, "3,13") and the FIFO flag of picking (JT17)
CREATE TABLE jt_user (
  user_id VARCHAR(20) PRIMARY KEY,
  hide_menu VARCHAR(100),
  fifo VARCHAR(1)
);
CREATE TABLE jt_prod (
  cd_code VARCHAR(20) PRIMARY KEY,
  cd_name VARCHAR(100),
  cd_longname VARCHAR(200),
  cd_img VARCHAR(200)
);
CREATE TABLE jt_wh (
  wh_cd VARCHAR(10) PRIMARY KEY,
  wh_cd_nm VARCHAR(50)
);
CREATE TABLE jt_pallet (
  p_barcode VARCHAR(40) PRIMARY KEY
);
-- boxes: cnt pieces of p_code in wh_cd, loaded on pallet p_barcode (NULL: on none)
CREATE TABLE jt_box (
  b_barcode VARCHAR(40) PRIMARY KEY,
  p_code VARCHAR(20),
  cnt INT,
  semi_cnt INT DEFAULT 0,
  wh_cd VARCHAR(10),
  p_barcode VARCHAR(40),
  lot_no VARCHAR(20),
  mark_no VARCHAR(20)
);
-- box events: PK packed, QC shipment inspection (stat 2 pass / 3 fail), SA picked for a shipping
-- instruction line (doc_no), GI inspected and received, RD disposed, MV moved for a transfer order
-- line (doc_no), SI stock registered, DR partly passed (amnt2 pieces passed of amnt1)
CREATE TABLE jt_btr (
  tr_id INT AUTO_INCREMENT PRIMARY KEY,
  seq VARCHAR(10),
  b_type VARCHAR(2),
  barcode VARCHAR(40),
  stat VARCHAR(4),
  p_code VARCHAR(20),
  amnt1 INT DEFAULT 0,
  amnt2 INT DEFAULT 0,
  wh_cd VARCHAR(10),
  doc_no VARCHAR(40),
  dept VARCHAR(10),
  fifo VARCHAR(1),
  rgstid VARCHAR(20),
  b_date VARCHAR(8)
);
-- pallet events: SH shipped, SM semi-finished goods received
CREATE TABLE jt_ptr (
  tr_id INT AUTO_INCREMENT PRIMARY KEY,
  seq VARCHAR(10),
  p_type VARCHAR(2),
  p_barcode VARCHAR(40),
  dept VARCHAR(10),
  rgstid VARCHAR(20),
  p_date VARCHAR(8)
);
-- shipping instructions (the scanned instruction no. is doc_no), one row per line
CREATE TABLE jt_sord (
  doc_no VARCHAR(20),
  sl_slno VARCHAR(4),
  p_code VARCHAR(20),
  qty INT,
  cust_nm VARCHAR(50),
  PRIMARY KEY (doc_no, sl_slno)
);
-- transfer orders (scanned as doc_date + doc_seq, 18 characters), one row per line
CREATE TABLE jt_mord (
  doc_date VARCHAR(8),
  doc_seq VARCHAR(10),
  sl_slno VARCHAR(4),
  p_code VARCHAR(20),
  qty INT,
  cust_nm VARCHAR(50),
  PRIMARY KEY (doc_date, doc_seq, sl_slno)
);
-- boxes made from other boxes: a split gives one row per piece, a merge one row per source box
CREATE TABLE jt_bnew (
  tr_id INT AUTO_INCREMENT PRIMARY KEY,
  b_barcode VARCHAR(40),
  src_barcode VARCHAR(40),
  cnt INT,
  seq VARCHAR(10),
  rgstid VARCHAR(20)
);
INSERT INTO jt_user VALUES ('utest', NULL, 'Y'), ('ptest', '3,13', 'N');
INSERT INTO jt_prod VALUES
  ('P100', '브레이크패드', '브레이크패드 A형', 'img/P100.jpg'),
  ('P200', '오일필터', '오일필터 B형', 'img/P200.jpg');
INSERT INTO jt_wh VALUES ('W01', '제품창고'), ('W02', '반제품창고');
INSERT INTO jt_pallet VALUES ('PL001'), ('PL002'), ('PS001'), ('PS009');
INSERT INTO jt_box (b_barcode, p_code, cnt, semi_cnt, wh_cd, p_barcode, lot_no, mark_no) VALUES
  ('BPK01', 'P100', 10, 0, 'W01', 'PL001', 'L250301', 'M-01'),
  ('BQC01', 'P100', 10, 0, 'W01', NULL, 'L250301', 'M-01'),
  ('BQC02', 'P200', 8, 0, 'W01', NULL, 'L250302', 'M-02'),
  ('BSA01', 'P100', 10, 0, 'W01', NULL, 'L250301', 'M-01'),
  ('BSA02', 'P100', 10, 0, 'W01', NULL, 'L250301', 'M-01'),
  ('BSA03', 'P100', 30, 0, 'W01', NULL, 'L250301', 'M-01'),
  ('BGI01', 'P200', 6, 0, 'W01', NULL, 'L250302', 'M-02'),
  ('BRD01', 'P100', 10, 0, 'W02', NULL, 'L250301', 'M-01'),
  ('BMV01', 'P100', 10, 0, 'W01', NULL, 'L250301', 'M-01'),
  ('BPN01', 'P100', 10, 0, 'W01', 'PL002', 'L250301', 'M-01'),
  ('BDR01', 'P100', 10, 0, 'W01', NULL, 'L250301', 'M-01'),
  ('BDR09', 'P100', 10, 0, 'W01', NULL, 'L250301', 'M-01'),
  ('BSP01', 'P100', 10, 0, 'W01', NULL, 'L250301', 'M-01'),
  ('BSP02', 'P100', 10, 0, 'W01', NULL, 'L250301', 'M-01'),
  ('BMG01', 'P200', 5, 0, 'W01', NULL, 'L250302', 'M-02'),
  ('BMG02', 'P200', 3, 0, 'W01', NULL, 'L250302', 'M-02'),
  ('BMG03', 'P200', 4, 0, 'W02', NULL, 'L250302', 'M-02'),
  ('BMG04', 'P200', 2, 0, 'W01', NULL, 'L250302', 'M-02'),
  ('BSI01', 'P200', 12, 0, 'W01', NULL, 'L250302', 'M-02'),
  ('BVS01', 'P100', 10, 2, 'W01', NULL, 'L250305', 'M-05');
INSERT INTO jt_btr (seq, b_type, barcode, stat, p_code, amnt1, amnt2, wh_cd, rgstid, b_date) VALUES
  ('0000000001', 'QC', 'BSA01', '2', 'P100', 10, 0, '0000', 'utest', '20250305'),
  ('0000000001', 'QC', 'BSA03', '2', 'P100', 30, 0, '0000', 'utest', '20250305'),
  ('0000000002', 'DR', 'BDR09', NULL, 'P100', 10, 10, NULL, 'utest', '20250305');
INSERT INTO jt_ptr (seq, p_type, p_barcode, dept, rgstid, p_date) VALUES
  ('0000000003', 'SM', 'PS009', '1100', 'utest', '20250301');
INSERT INTO jt_sord VALUES
  ('20250310SO0001', '001', 'P100', 20, '(주)한빛상사'),
  ('20250310SO0001', '002', 'P200', 5, '(주)한빛상사');
INSERT INTO jt_mord VALUES ('20250311', '0000000001', '001', 'P100', 30, '(주)대성물류');
-- a box with its product, as the box scans read it (JT02, JT22, JT31, JT71 with the event it must not have yet, JT14)
CREATE VIEW jt_box_item AS
SELECT b.b_barcode AS "b_barcode", b.p_code AS "sl_cont1", p.cd_name AS "cd_name", b.cnt AS "prodr_normal_cnt", b.wh_cd AS "wh_cd"
FROM jt_box b JOIN jt_prod p ON p.cd_code = b.p_code;
-- a box event with its product, as the lists of scanned boxes read it (JT03, JT23, JT33, JT34, JT35)
CREATE VIEW jt_btr_item AS
SELECT t.tr_id AS "tr_id", t.seq AS "seq", t.b_type AS "b_type", t.p_code AS "sl_cont1", p.cd_name AS "cd_name",
       t.barcode AS "b_barcode"
FROM jt_btr t JOIN jt_prod p ON p.cd_code = t.p_code;

-- @value JT00 [astro]
SELECT hide_menu FROM jt_user WHERE user_id = :1;

-- @value JT17 [astro]
SELECT fifo FROM jt_user WHERE user_id = :1;

-- ---- packing (jtp01b01)
-- @xml JT02 [astro]
SELECT sl_cont1, cd_name, prodr_normal_cnt FROM jt_box_item v
WHERE v.b_barcode = :1 AND NOT EXISTS (SELECT 1 FROM jt_btr t WHERE t.b_type = 'PK' AND t.barcode = v.b_barcode);

-- BARCODE is the comma list of the scanned boxes
-- @json JT01 [astro]
INSERT INTO jt_btr (seq, b_type, barcode, p_code, amnt1, wh_cd, dept, rgstid, b_date)
SELECT :seq, 'PK', b.b_barcode, b.p_code, b.cnt, b.wh_cd, :dept_cd, :rgstid, :in_dt
FROM jt_box b
WHERE LOCATE(',' || b.b_barcode || ',', ',' || :barcode || ',') > 0
  AND NOT EXISTS (SELECT 1 FROM jt_btr t WHERE t.b_type = 'PK' AND t.barcode = b.b_barcode);

-- @xml JT03 [astro]
SELECT sl_cont1, cd_name, b_barcode FROM jt_btr_item WHERE seq = :1 AND b_type = 'PK' ORDER BY tr_id;

-- ---- pallet shipping (jtp01b02)
-- @xml JT06 [astro]
SELECT a.p_barcode FROM jt_pallet a
WHERE a.p_barcode = :1
  AND NOT EXISTS (SELECT 1 FROM jt_ptr t WHERE t.p_type = 'SH' AND t.p_barcode = a.p_barcode);

-- @json JT04 [astro]
INSERT INTO jt_ptr (seq, p_type, p_barcode, dept, rgstid, p_date)
SELECT :seq, 'SH', a.p_barcode, :dept_cd, :rgstid, FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd')
FROM jt_pallet a WHERE a.p_barcode = :barcode;

-- @xml JT05 [astro]
SELECT p_barcode AS sl_scont14, COUNT(*) AS cnt
FROM jt_ptr WHERE p_type = 'SH' AND p_date = :1 AND rgstid = :2
GROUP BY p_barcode ORDER BY p_barcode;

-- ---- semi-finished goods receipt (jtp01b03): JT09 answers the pallet only when already received
-- @xml JT09 [astro]
SELECT p_barcode FROM jt_ptr WHERE p_type = 'SM' AND p_barcode = :1;

-- @json JT07 [astro]
INSERT INTO jt_ptr (seq, p_type, p_barcode, dept, rgstid, p_date)
SELECT :seq, 'SM', a.p_barcode, :dept_cd, :rgstid, FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd')
FROM jt_pallet a WHERE a.p_barcode = :barcode;

-- @xml JT08 [astro]
SELECT p_barcode, COUNT(*) AS cnt
FROM jt_ptr WHERE p_type = 'SM' AND p_date = :1 AND rgstid = :2
GROUP BY p_barcode ORDER BY p_barcode;

-- ---- shipment inspection (jtp01b04)
-- @xml JT12 [astro]
SELECT b.b_barcode, p.cd_name AS prod_cd_nm, b.cnt, b.p_code AS prod_cd
FROM jt_box b JOIN jt_prod p ON p.cd_code = b.p_code
WHERE b.b_barcode = :1
  AND NOT EXISTS (SELECT 1 FROM jt_btr t WHERE t.b_type = 'QC' AND t.barcode = b.b_barcode);

-- @json JT10 [astro]
INSERT INTO jt_btr (seq, b_type, barcode, stat, p_code, amnt1, wh_cd, dept, rgstid, b_date)
SELECT :seq, 'QC', b.b_barcode, :barcode_sub, b.p_code, b.cnt, :wh_cd, :dept_cd, :rgstid,
       FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd')
FROM jt_box b WHERE b.b_barcode = :barcode;

-- @xml JT11 [astro]
SELECT t.amnt1 AS cd_amnt2, t.barcode AS b_barcode
FROM jt_btr t WHERE t.b_type = 'QC' AND t.b_date = :1 AND t.rgstid = :2
ORDER BY t.tr_id;

-- ---- picking against a shipping instruction (jtp01b05, jtp01b05s, jtp01report01)
-- cd_amnt1: what the line still asks for; doc_no: instruction no. + line no.
-- @xml JT13 [astro]
SELECT o.p_code AS sl_cont1, p.cd_longname,
       o.qty - COALESCE((SELECT SUM(t.amnt1) FROM jt_btr t
                         WHERE t.b_type = 'SA' AND t.doc_no = o.doc_no || o.sl_slno), 0) AS cd_amnt1,
       o.sl_slno AS sl_cont2, o.cust_nm AS sang, o.doc_no || o.sl_slno AS doc_no
FROM jt_sord o JOIN jt_prod p ON p.cd_code = o.p_code
WHERE o.doc_no = :1
ORDER BY o.sl_slno;

-- a box of the line's product that passed the shipment inspection and is not picked yet
-- @xml JT14 [astro]
SELECT prodr_normal_cnt, sl_cont1, cd_name, b_barcode FROM jt_box_item v
WHERE v.b_barcode = :1 AND v.sl_cont1 = :2
  AND EXISTS (SELECT 1 FROM jt_btr t WHERE t.b_type = 'QC' AND t.stat = '2' AND t.barcode = v.b_barcode)
  AND NOT EXISTS (SELECT 1 FROM jt_btr t WHERE t.b_type = 'SA' AND t.barcode = v.b_barcode);

-- @json JT15 [astro]
INSERT INTO jt_btr (seq, b_type, barcode, p_code, amnt1, doc_no, fifo, rgstid, b_date)
VALUES (:seq, :bar_type, :barcode, :prodcode, :amnt, :wh_doc, :fifo, :rgstid,
        FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'));

-- @page Anda/Anda_Prod_Image.asp [astro]
SELECT cd_code, cd_name, cd_longname, cd_img FROM jt_prod WHERE cd_code = :arg_num_001;

-- ---- goods inspection and receipt (jtp01b06)
-- @xml JT22 [astro]
SELECT sl_cont1, cd_name, prodr_normal_cnt FROM jt_box_item v
WHERE v.b_barcode = :1 AND NOT EXISTS (SELECT 1 FROM jt_btr t WHERE t.b_type = 'GI' AND t.barcode = v.b_barcode);

-- @json JT21 [astro]
INSERT INTO jt_btr (seq, b_type, barcode, stat, p_code, amnt1, wh_cd, dept, rgstid, b_date)
SELECT :seq, 'GI', b.b_barcode, :barcode_sub, :p_code, b.cnt, :wh_cd, :dept_cd, :rgstid,
       FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd')
FROM jt_box b WHERE b.b_barcode = :barcode;

-- @xml JT23 [astro]
SELECT sl_cont1, cd_name, b_barcode FROM jt_btr_item WHERE seq = :1 AND b_type = 'GI' ORDER BY tr_id;

-- ---- box in stock (jtp01b07 disposal, jtp01b08 transfer): not disposed, not moved
-- @xml JT31 [astro]
SELECT v.sl_cont1, v.cd_name, v.prodr_normal_cnt, v.wh_cd, w.wh_cd_nm
FROM jt_box_item v JOIN jt_wh w ON w.wh_cd = v.wh_cd
WHERE v.b_barcode = :1 AND NOT EXISTS (SELECT 1 FROM jt_btr t WHERE t.b_type IN ('RD', 'MV') AND t.barcode = v.b_barcode);

-- a box event as the screen sends it: disposed (JT64, jtp01b07: B_TYPE RD) or registered as stock (JT32, jtp01b11: SI)
-- @json JT64|JT32 [astro]
INSERT INTO jt_btr (seq, b_type, barcode, p_code, amnt1, amnt2, wh_cd, rgstid, b_date)
VALUES (:seq, :b_type, :barcode, :p_prodcode, :cd_amnt1, :cd_amnt2, :wh_cd, :rgstid, :b_date);

-- :1 is the quoted list 'B1','B2' of the scanned boxes
-- @xml JT33 [astro]
SELECT sl_cont1, cd_name, b_barcode FROM jt_btr_item
WHERE b_type = 'RD' AND LOCATE('''' || REPLACE(b_barcode, '''', '''''') || '''', :1) > 0 ORDER BY tr_id;

-- ---- transfer by transfer order (jtp01b14, jtp01b08)
-- cd_amnt2: what the line still asks for
-- @xml JT81 [astro]
SELECT o.p_code AS cd_code, p.cd_longname,
       o.qty - COALESCE((SELECT SUM(t.amnt2) FROM jt_btr t
                         WHERE t.b_type = 'MV' AND t.doc_no = o.doc_date || o.doc_seq || o.sl_slno), 0) AS cd_amnt2,
       o.sl_slno AS sl_cont2, o.sl_slno, o.cust_nm
FROM jt_mord o JOIN jt_prod p ON p.cd_code = o.p_code
WHERE o.doc_date = :1 AND o.doc_seq = :2
ORDER BY o.sl_slno;

-- @json JT82 [astro]
INSERT INTO jt_btr (seq, b_type, barcode, p_code, amnt2, dept, doc_no, rgstid, b_date)
VALUES (:seq, :b_type, :barcode, :p_prodcode, :cd_amnt2, :dept, :doc_no, :rgstid,
        FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'));

-- @xml JT34 [astro]
SELECT sl_cont1, cd_name, b_barcode FROM jt_btr_item
WHERE b_type = 'MV' AND LOCATE('''' || REPLACE(b_barcode, '''', '''''') || '''', :1) > 0 ORDER BY tr_id;

-- ---- pallet no. of a box (jtp01b09, anda_count.asp; :2 is always 11)
-- @count JT41 [astro]
SELECT p_barcode FROM jt_box WHERE b_barcode = :1 AND p_barcode IS NOT NULL;

-- ---- partial pass of a box (jtp01b13)
-- @xml JT65 [astro]
SELECT b.cnt AS "PRODC_CNT",
       COALESCE((SELECT SUM(t.amnt2) FROM jt_btr t WHERE t.b_type = 'DR' AND t.barcode = b.b_barcode), 0) AS "PRODC_BCNT",
       CASE WHEN EXISTS (SELECT 1 FROM jt_btr t WHERE t.b_type = 'DR' AND t.barcode = b.b_barcode)
            THEN '2' ELSE '1' END AS "PRODC_MK"
FROM jt_box b WHERE b.b_barcode = :1;

-- @json JT66 [astro]
INSERT INTO jt_btr (seq, b_type, barcode, p_code, amnt1, amnt2, rgstid, b_date)
SELECT :seq, 'DR', b.b_barcode, b.p_code, CAST(:arg_num_002 AS INT), CAST(:arg_num_003 AS INT), :arg_num_004,
       FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd')
FROM jt_box b WHERE b.b_barcode = :arg_num_001;

-- ---- box split and merge with labels (jtp01b10, jtp01b15)
-- cd_zan: the pieces not yet moved into new boxes
-- @xml JT52 [astro]
SELECT b.b_barcode, b.wh_cd, b.cnt AS cd_zan
FROM jt_box b WHERE b.b_barcode = :1;

-- DATA: <Barcodes><Barcode Barcode=".."><Barcode>box</Barcode><D_num>n</D_num><D_seq>k</D_seq>..
-- a split (JT53): piece k of box X becomes the new box X-k of n pieces; a merge (JT54): every listed
-- box goes into one new box M<seq>. The new boxes become boxes of the source's product, lot and
-- warehouse, and the sources keep what is left.
-- @json JT53|JT54 [astro]
INSERT INTO jt_bnew (b_barcode, src_barcode, cnt, seq, rgstid)
SELECT CASE WHEN :querycd = 'JT54' THEN 'M' || :seq
            ELSE REGEXP_SUBSTR(:data, '<Barcode>([^<]*)</Barcode>', 1, CAST(x AS INT), NULL, 1) || '-'
                 || REGEXP_SUBSTR(:data, '<D_seq>([^<]*)</D_seq>', 1, CAST(x AS INT), NULL, 1) END,
       REGEXP_SUBSTR(:data, '<Barcode>([^<]*)</Barcode>', 1, CAST(x AS INT), NULL, 1),
       CAST(REGEXP_SUBSTR(:data, '<D_num>([^<]*)</D_num>', 1, CAST(x AS INT), NULL, 1) AS INT),
       :seq, :user
FROM SYSTEM_RANGE(1, (LENGTH(:data) - LENGTH(REPLACE(:data, '<D_seq>', ''))) / 7);
INSERT INTO jt_box (b_barcode, p_code, cnt, wh_cd, lot_no, mark_no)
SELECT n.b_barcode, MIN(b.p_code), SUM(n.cnt), MIN(b.wh_cd), MIN(b.lot_no), MIN(b.mark_no)
FROM jt_bnew n JOIN jt_box b ON b.b_barcode = n.src_barcode
WHERE n.seq = :seq GROUP BY n.b_barcode;
UPDATE jt_box b SET cnt = cnt - (SELECT SUM(n.cnt) FROM jt_bnew n WHERE n.seq = :seq AND n.src_barcode = b.b_barcode)
WHERE b.b_barcode IN (SELECT n.src_barcode FROM jt_bnew n WHERE n.seq = :seq);

-- the new boxes made from box :1, with their piece counts (one label each)
-- @xml BA02 [astro]
SELECT n.b_barcode, SUM(n.cnt) AS cnt
FROM jt_bnew n
WHERE n.b_barcode IN (SELECT s.b_barcode FROM jt_bnew s WHERE s.src_barcode = :1)
GROUP BY n.b_barcode ORDER BY n.b_barcode;

-- ---- box stock registration (jtp01b11)
-- @xml JT71 [astro]
SELECT v.sl_cont1, v.cd_name, v.prodr_normal_cnt, v.wh_cd, w.wh_cd_nm
FROM jt_box_item v JOIN jt_wh w ON w.wh_cd = v.wh_cd
WHERE v.b_barcode = :1 AND NOT EXISTS (SELECT 1 FROM jt_btr t WHERE t.b_type = 'SI' AND t.barcode = v.b_barcode);

-- JT32 registers the boxes: with JT64 above

-- @xml JT35 [astro]
SELECT sl_cont1, cd_name, b_barcode FROM jt_btr_item
WHERE b_type = 'SI' AND LOCATE('''' || REPLACE(b_barcode, '''', '''''') || '''', :1) > 0 ORDER BY tr_id;

-- ---- box stock inquiry (jtp01b12): pda_cnt registered by the PDA (SI), erp_prod_cnt the box's count
-- @xml JT61 [astro]
SELECT b.b_barcode, p.cd_name AS prod_nm,
       COALESCE((SELECT SUM(t.amnt1) FROM jt_btr t WHERE t.b_type = 'SI' AND t.barcode = b.b_barcode), 0) AS pda_cnt,
       b.cnt AS erp_prod_cnt, b.semi_cnt AS rep_semi_cnt
FROM jt_box b JOIN jt_prod p ON p.cd_code = b.p_code
WHERE b.b_barcode = :1;

-- @xml JT62 [astro]
SELECT b.b_barcode, b.lot_no, b.wh_cd, w.wh_cd_nm, b.cnt AS cd_zan, b.mark_no
FROM jt_box b JOIN jt_wh w ON w.wh_cd = b.wh_cd
WHERE b.b_barcode = :1;
