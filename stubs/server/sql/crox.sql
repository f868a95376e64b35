-- Stand-in data for mode crox (database yuhan, menu croxp01Activity), part crox: the warehouse of
-- products, bins, stock lots, sales and outsourcing orders, production orders, pre-shipments and
-- scanned production labels, with every query code and QueryCD of the croxp* screens. The screens
-- that eparm shares (croxp01b04se, croxp01b05, croxp01b06) read the same tables.
-- Stock is a ledger: every CR02 / CRA2 / CR83 row is one movement in crox_hist (from wh_fposi to
-- wh_tposi, '00000000' = outside the warehouse); crox_stock sums it per product, bin and mfg date.
-- Not the company's data: plain invented rows for the tests. Format: stubs/server/README.md.

-- @schema
-- products (cd_acode the customer's article code, cd_spec the unit, cd_plt_qty the quantity per pallet)
CREATE TABLE crox_prod (
  cd_prod VARCHAR(20) PRIMARY KEY,
  cd_name VARCHAR(100),
  cd_acode VARCHAR(20),
  cd_spec VARCHAR(20),
  cd_plt_qty INT
);
-- bins (zone = first letter, the WH14 zone codes; F = shipping area)
CREATE TABLE crox_posi (
  wh_posi VARCHAR(20) PRIMARY KEY,
  wh_zone VARCHAR(4),
  wh_plt_su INT
);
-- customers: the set the header's customer picker offers (pickers.sql, type 0020)
CREATE TABLE crox_cust (
  cd_code VARCHAR(20) PRIMARY KEY,
  cp_sang VARCHAR(100)
);
-- the stock ledger
CREATE TABLE crox_hist (
  hist_id INT AUTO_INCREMENT PRIMARY KEY,
  wh_type VARCHAR(4),
  cd_prod VARCHAR(20),
  wh_date VARCHAR(8),
  wh_mkdate VARCHAR(8),
  wh_fposi VARCHAR(20) NOT NULL,
  wh_tposi VARCHAR(20) NOT NULL,
  wh_su INT,
  wh_user VARCHAR(20),
  wh_tm VARCHAR(30),
  doc_seq VARCHAR(100),
  wh_qrcode VARCHAR(100),
  wh_seq VARCHAR(10)
);
CREATE VIEW crox_stock AS
SELECT cd_prod, wh_posi, wh_mkdate, SUM(wh_su) AS wh_su,
       COALESCE(MAX(wh_qrcode), '0000000000') AS wh_qrcode, COALESCE(MAX(wh_user), '') AS wh_user
FROM (SELECT cd_prod, wh_tposi AS wh_posi, wh_mkdate, wh_su, wh_qrcode, wh_user FROM crox_hist WHERE wh_tposi <> '00000000'
      UNION ALL
      SELECT cd_prod, wh_fposi, wh_mkdate, -wh_su, NULL, NULL FROM crox_hist WHERE wh_fposi <> '00000000') t
GROUP BY cd_prod, wh_posi, wh_mkdate
HAVING SUM(wh_su) > 0;
-- a lot with its product and bin, as the stock lists read it (CR12, CR42, CR20, CR04, CR07, CRB7)
CREATE VIEW crox_lot AS
SELECT s.cd_prod AS "cd_prod", p.cd_acode AS "cd_acode", p.cd_name AS "cd_name", s.wh_posi AS "wh_posi", s.wh_mkdate AS "wh_mkdate", s.wh_su AS "wh_su",
       s.wh_user AS "wh_user", s.wh_qrcode AS "wh_qrcode", x.wh_plt_su AS "wh_plt_su"
FROM crox_stock s JOIN crox_prod p ON p.cd_prod = s.cd_prod JOIN crox_posi x ON x.wh_posi = s.wh_posi;
-- order lines: sl_kind SA = sales order (CR11), PO = outsourcing order (CR08); sl_orderno = date + 10-digit seq
CREATE TABLE crox_order (
  sl_orderno VARCHAR(18),
  sl_kind VARCHAR(2),
  sl_cont1 VARCHAR(20),
  cd_amnt1 INT,
  sang VARCHAR(100),
  PRIMARY KEY (sl_orderno, sl_cont1)
);
-- daily quantity summaries the screens send after a booking (CR03 shipped, CR10 received, CR83 quick ship)
CREATE TABLE crox_daily (
  dy_id INT AUTO_INCREMENT PRIMARY KEY,
  dy_code VARCHAR(4),
  dy_type VARCHAR(4),
  dy_prod VARCHAR(20),
  dy_date VARCHAR(8),
  dy_user VARCHAR(20),
  dy_su INT,
  dy_dept VARCHAR(10),
  dy_doc VARCHAR(30),
  dy_seq VARCHAR(10)
);
-- production orders (CR71): prg_st 0 waiting, 1 started (CR72), 2 closed (CR75); c_su good, scr_su bad + loss
CREATE TABLE crox_mkorder (
  mkps_dt VARCHAR(8),
  mkps_seq VARCHAR(10),
  mk_dt VARCHAR(8),
  prod_cd VARCHAR(20),
  pline_cd VARCHAR(10),
  pline_nm VARCHAR(50),
  mkps_cnt INT,
  mkpsb_cnt INT,
  qrm_cd VARCHAR(20),
  prg_st VARCHAR(1),
  tran_yn VARCHAR(1),
  remark VARCHAR(200),
  c_su INT DEFAULT 0,
  b_su INT DEFAULT 0,
  l_su INT DEFAULT 0,
  cl_user VARCHAR(20),
  cl_dept VARCHAR(10),
  PRIMARY KEY (mkps_dt, mkps_seq)
);
-- pre-shipments (CR31): sl_stat 1 waiting, 2 shipped (CR33); sl_docseq = sl_date + sl_seq, the doc_seq
-- of the stock moves scanned for it (croxp01b04pre)
CREATE TABLE crox_preout (
  sl_date VARCHAR(8),
  sl_seq VARCHAR(10),
  sl_cust VARCHAR(20),
  sl_rem VARCHAR(200),
  sl_stat VARCHAR(1),
  sl_docseq VARCHAR(30),
  sl_user VARCHAR(20),
  PRIMARY KEY (sl_date, sl_seq)
);
-- production labels registered by scanning: kind QR (CR73, croxp01b08) or EOM (CR93, croxp01b12)
CREATE TABLE crox_label (
  lb_kind VARCHAR(3),
  lb_code VARCHAR(100),
  lb_user VARCHAR(20),
  lb_seq VARCHAR(10),
  PRIMARY KEY (lb_kind, lb_code)
);
INSERT INTO crox_prod VALUES
  ('P010018', '유한 세척제 1L', 'A1018', 'EA', 100),
  ('P010020', '유한 세정제 2L', 'A1020', 'EA', 50),
  ('P020001', '유한 방향제', 'A2001', 'EA', 40),
  ('P030001', '유한 소독제', 'A3001', 'EA', 20),
  ('P030002', '원료 정제수', 'A3002', 'KG', 20),
  ('P040001', '외주 용기 1L', 'A4001', 'EA', 25),
  ('P050001', '유한 표백제', 'A5001', 'EA', 30),
  ('P060001', '유한 섬유유연제', 'A6001', 'EA', 60),
  ('P070001', '유한 주방세제', 'A7001', 'EA', 40),
  ('P080001', '유한 유리세정제', 'A8001', 'EA', 50);
INSERT INTO crox_posi VALUES
  ('A0101', 'A', 1), ('A0102', 'A', 1), ('A0103', 'A', 1),
  ('B0101', 'B', 1), ('B0102', 'B', 1),
  ('F0101', 'F', 1), ('F0102', 'F', 1);
INSERT INTO crox_cust VALUES ('C100', '대한상사'), ('C200', '미래유통');
INSERT INTO crox_hist (wh_type, cd_prod, wh_date, wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user, wh_tm, doc_seq, wh_qrcode) VALUES
  ('ST01', 'P010018', '20240105', '20240105', '00000000', 'A0101', 60, 'utest', '', '', '20240105@A0101@P010018@20240105@60@0001'),
  ('ST01', 'P010018', '20240110', '20240110', '00000000', 'A0102', 40, 'utest', '', '', '20240110@A0102@P010018@20240110@40@0002'),
  ('ST01', 'P010020', '20240201', '20240201', '00000000', 'B0101', 30, 'utest', '', '', '20240201@B0101@P010020@20240201@30@0003'),
  ('ST01', 'P020001', '20240301', '20240301', '00000000', 'A0103', 25, 'utest', '', '', '20240301@A0103@P020001@20240301@25@0004'),
  ('ST01', 'P030001', '20240115', '20240115', '00000000', 'B0102', 10, 'utest', '', '', '20240115@B0102@P030001@20240115@10@0005'),
  ('ST01', 'P030002', '20240116', '20240116', '00000000', 'A0102', 12, 'utest', '', '', '20240116@A0102@P030002@20240116@12@0006'),
  ('ST01', 'P050001', '20240120', '20240120', '00000000', 'B0101', 20, 'utest', '', '', '20240120@B0101@P050001@20240120@20@0007'),
  ('ST01', 'P070001', '20240125', '20240125', '00000000', 'A0101', 15, 'utest', '', '', '20240125@A0101@P070001@20240125@15@0008'),
  ('ST01', 'P070001', '20240126', '20240126', '00000000', 'B0101', 5, 'utest', '', '', '20240126@B0101@P070001@20240126@5@0009'),
  ('ST01', 'P080001', '20240130', '20240130', '00000000', 'A0103', 50, 'utest', '', '', '20240130@A0103@P080001@20240130@50@0010');
INSERT INTO crox_order VALUES
  ('202401150000000001', 'SA', 'P010018', 30, '(주)한빛상사'),
  ('202401150000000001', 'SA', 'P010020', 10, '(주)한빛상사'),
  ('202401200000000002', 'PO', 'P040001', 50, '대한외주');
INSERT INTO crox_mkorder (mkps_dt, mkps_seq, mk_dt, prod_cd, pline_cd, pline_nm, mkps_cnt, mkpsb_cnt, qrm_cd, prg_st, tran_yn, remark) VALUES
  (FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'), '0000000001', FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'), 'P010018', 'L01', '1라인', 100, 100, 'QR01', '0', 'N', '오전 생산'),
  (FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'), '0000000002', FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'), 'P010020', 'L02', '2라인', 200, 200, 'QR02', '1', 'N', '오후 생산');
INSERT INTO crox_preout VALUES
  (FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'), '0000000001', 'C100', '오전 출하', '1',
   FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd') || '0000000001', 'utest');
-- a product with three lots in zone A, one more than the F bins
INSERT INTO crox_prod VALUES ('P090001', '유한 세탁세제', 'A9001', 'EA', 40);
INSERT INTO crox_hist (wh_type, cd_prod, wh_date, wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user, wh_tm, doc_seq, wh_qrcode) VALUES
  ('ST01', 'P090001', '20240201', '20240201', '00000000', 'A0101', 30, 'utest', '', '', '20240201@A0101@P090001@20240201@30@0011'),
  ('ST01', 'P090001', '20240202', '20240202', '00000000', 'A0101', 20, 'utest', '', '', '20240202@A0101@P090001@20240202@20@0012'),
  ('ST01', 'P090001', '20240203', '20240203', '00000000', 'A0103', 10, 'utest', '', '', '20240203@A0103@P090001@20240203@10@0013');
INSERT INTO crox_label VALUES ('QR', '20240105@A0101@P010018@20240105@60@0001', 'utest', '0000000000'),
  ('EOM', 'EOM240105000001', 'utest', '0000000000');

-- @value US01
SELECT dept_code FROM users WHERE user_id = :1;

-- @count 0985 [yuhan,eparm]
-- dscunt.w_count: how many products the scanned code names (more than one opens the product picker)
SELECT COUNT(*) FROM crox_prod WHERE cd_prod = :1 OR cd_acode = :1;

-- @xml CR71
SELECT m.mkps_dt, m.mkps_seq, m.mk_dt, m.prod_cd, p.cd_name AS prod_nm, p.cd_acode AS proda_cd, m.pline_cd, m.pline_nm,
       m.mkps_cnt, m.mkpsb_cnt, m.qrm_cd, m.prg_st, m.tran_yn, m.remark, m.c_su, m.b_su + m.l_su AS scr_su
FROM crox_mkorder m JOIN crox_prod p ON p.cd_prod = m.prod_cd
WHERE m.mkps_dt = :1 ORDER BY m.mkps_seq;

-- @json CR72
UPDATE crox_mkorder SET prg_st = '1' WHERE mkps_dt = :sdate AND mkps_seq = :sseq AND prg_st = '0';

-- @json CR75
UPDATE crox_mkorder SET c_su = c_su + CAST(:c_g_su AS INT), b_su = b_su + CAST(:c_b_su AS INT),
       l_su = l_su + CAST(:c_l_su AS INT), prg_st = '2', cl_user = :suser, cl_dept = :sdept
WHERE mkps_dt = :sdate AND mkps_seq = :sseq;

-- @xml CR11
SELECT o.sl_cont1, p.cd_name AS cd_longname,
       o.cd_amnt1 - COALESCE((SELECT SUM(h.wh_su) FROM crox_hist h WHERE h.wh_type = 'SA01' AND h.doc_seq = o.sl_orderno
                              AND h.cd_prod = o.sl_cont1), 0) AS cd_amnt1,
       p.cd_spec AS sl_cont2, o.sang, p.cd_acode AS sl_acode
FROM crox_order o JOIN crox_prod p ON p.cd_prod = o.sl_cont1
WHERE o.sl_orderno = :1 AND o.sl_kind = 'SA' ORDER BY o.sl_cont1;

-- @xml CR08
SELECT o.sl_cont1, p.cd_name AS cd_longname,
       o.cd_amnt1 - COALESCE((SELECT SUM(h.wh_su) FROM crox_hist h WHERE h.wh_type = 'PO01' AND h.doc_seq = o.sl_orderno
                              AND h.cd_prod = o.sl_cont1), 0) AS cd_amnt1,
       p.cd_spec AS sl_cont2, o.sang
FROM crox_order o JOIN crox_prod p ON p.cd_prod = o.sl_cont1
WHERE o.sl_orderno = :1 AND o.sl_kind = 'PO' ORDER BY o.sl_cont1;

-- @xml CR12
-- the product's lots, oldest first, each with the order line's quantity still to ship (wk_su)
SELECT COALESCE((SELECT o.cd_amnt1 FROM crox_order o WHERE o.sl_orderno = :1 AND o.sl_cont1 = :2), 0)
       - COALESCE((SELECT SUM(h.wh_su) FROM crox_hist h WHERE h.wh_type = 'SA01' AND h.doc_seq = :1 AND h.cd_prod = :2), 0) AS wk_su,
       wh_posi, 0 AS wh_prodsu, wh_plt_su, wh_mkdate, wh_su AS wh_ssu,
       ROW_NUMBER() OVER (ORDER BY wh_mkdate, wh_posi) AS "rownum", wh_qrcode, 0 AS to_su, cd_prod AS cd_code, cd_name AS cd_longname
FROM crox_lot WHERE cd_prod = :2 ORDER BY wh_mkdate, wh_posi;

-- @xml CR42
-- as CR12, from the bin :3 on
SELECT COALESCE((SELECT o.cd_amnt1 FROM crox_order o WHERE o.sl_orderno = :1 AND o.sl_cont1 = :2), 0)
       - COALESCE((SELECT SUM(h.wh_su) FROM crox_hist h WHERE h.wh_type = 'SA01' AND h.doc_seq = :1 AND h.cd_prod = :2), 0) AS wk_su,
       wh_posi, 0 AS wh_prodsu, wh_plt_su, wh_mkdate, wh_su AS wh_ssu,
       ROW_NUMBER() OVER (ORDER BY wh_mkdate, wh_posi) AS "rownum", wh_qrcode, 0 AS to_su, cd_prod AS cd_code, cd_name AS cd_longname
FROM crox_lot WHERE cd_prod = :2 AND wh_posi >= COALESCE(:3, '') ORDER BY wh_mkdate, wh_posi;

-- @xml CR09
-- bins to receive into from :3 on: a pallet's quantity each, to_su the running total
SELECT COALESCE((SELECT o.cd_amnt1 FROM crox_order o WHERE o.sl_orderno = :1 AND o.sl_cont1 = :2), 0)
       - COALESCE((SELECT SUM(h.wh_su) FROM crox_hist h WHERE h.wh_type = 'PO01' AND h.doc_seq = :1 AND h.cd_prod = :2), 0) AS wk_su,
       x.wh_posi, p.cd_plt_qty AS wh_prodsu, x.wh_plt_su,
       ROW_NUMBER() OVER (ORDER BY x.wh_posi) AS "rownum",
       SUM(p.cd_plt_qty * x.wh_plt_su) OVER (ORDER BY x.wh_posi) AS to_su,
       p.cd_prod AS cd_code, p.cd_name AS cd_longname
FROM crox_posi x JOIN crox_prod p ON p.cd_prod = :2
WHERE x.wh_posi >= COALESCE(:3, '') ORDER BY x.wh_posi;

-- @json CR02
-- one movement; a row with no bin on one side (a To line without a lot) fails the save, with a
-- message naming the missing side (crox_hist takes no movement without both bins)
INSERT INTO crox_hist (wh_type, cd_prod, wh_date, wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user, wh_tm, doc_seq, wh_qrcode, wh_seq)
VALUES (:wh_type, :cd_prod, :wh_date, :wh_mkdate, :wh_fposi, :wh_tposi, CAST(:wh_su AS INT), :wh_user, :wh_tm, :doc_seq,
        NULLIF(CAST(:wh_qrcode AS VARCHAR), ''), :seq);

-- @json CRA2
-- sets the lot in the bin to wh_su: books the difference
INSERT INTO crox_hist (wh_type, cd_prod, wh_date, wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user, wh_tm, doc_seq, wh_qrcode, wh_seq)
SELECT :wh_type, :cd_prod, :wh_date, :wh_mkdate, '00000000', :wh_tposi, d.su, :wh_user, :wh_tm, :doc_seq, NULLIF(CAST(:wh_qrcode AS VARCHAR), ''), :seq
FROM (SELECT CAST(:wh_su AS INT) - COALESCE((SELECT SUM(s.wh_su) FROM crox_stock s WHERE s.cd_prod = :cd_prod
             AND s.wh_posi = :wh_tposi AND s.wh_mkdate = :wh_mkdate), 0) AS su) d
WHERE d.su <> 0;

-- @json CR03
INSERT INTO crox_daily (dy_code, dy_type, dy_prod, dy_date, dy_user, dy_su, dy_dept, dy_seq)
VALUES ('CR03', :arg003, :arg001, :arg002, :arg004, CAST(:arg005 AS INT), :arg006, :seq);

-- @json CR10
INSERT INTO crox_daily (dy_code, dy_type, dy_prod, dy_date, dy_user, dy_su, dy_dept, dy_seq)
VALUES ('CR10', :arg003, :arg001, :arg002, :arg004, CAST(:arg005 AS INT), :arg006, :seq);

-- @json CR83
-- quick ship of a scanned label (arg003) against the order arg013: the line's quantity leaves the label's bin
INSERT INTO crox_hist (wh_type, cd_prod, wh_date, wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user, wh_tm, doc_seq, wh_qrcode, wh_seq)
SELECT :arg001, :arg002, :arg004,
       COALESCE((SELECT MAX(s.wh_mkdate) FROM crox_stock s WHERE s.wh_qrcode = :arg003), :arg004),
       COALESCE((SELECT MAX(s.wh_posi) FROM crox_stock s WHERE s.wh_qrcode = :arg003), '00000000'),
       '00000000', CAST(:arg007 AS INT), :arg006, '', :arg013, :arg003, :seq
FROM DUAL;
INSERT INTO crox_daily (dy_code, dy_type, dy_prod, dy_date, dy_user, dy_su, dy_dept, dy_doc, dy_seq)
VALUES ('CR83', :arg005, :arg002, :arg004, :arg006, CAST(:arg007 AS INT), :arg008, :arg013, :seq);

-- @xml CR20
-- the product's lots (scanned code, article code or label) in the bins that begin with :2
SELECT wh_mkdate, wh_posi, wh_su, wh_plt_su, wh_user, wh_qrcode AS doc_seq, cd_prod, cd_name
FROM crox_lot WHERE (cd_prod = :1 OR cd_acode = :1 OR wh_qrcode = :1) AND wh_posi LIKE COALESCE(:2, '') || '%'
ORDER BY wh_posi, wh_mkdate;

-- @xml CR05
-- bins from :2 on (at most :3), each with the product's stock there and a pallet's quantity (no mfg date:
-- the screen fills in its own)
SELECT x.wh_posi, COALESCE((SELECT SUM(s.wh_su) FROM crox_stock s WHERE s.cd_prod = p.cd_prod AND s.wh_posi = x.wh_posi), 0) AS wh_su,
       p.cd_plt_qty AS wh_prodsu, x.wh_plt_su, :user AS wh_user, '0000000000' AS doc_seq, p.cd_prod, p.cd_name
FROM crox_posi x JOIN crox_prod p ON p.cd_prod = :1 OR p.cd_acode = :1
WHERE x.wh_posi >= COALESCE(:2, '') ORDER BY x.wh_posi
LIMIT COALESCE(CAST(NULLIF(:3, '') AS INT), 100);

-- @xml CRA5
-- the bin :2 ready to register the product :1 (code or article code; a pallet's quantity; the screen
-- fills in the mfg date)
SELECT x.wh_posi, p.cd_plt_qty AS wh_prodsu, x.wh_plt_su, :user AS wh_user, p.cd_prod, p.cd_name
FROM crox_posi x JOIN crox_prod p ON p.cd_prod = :1 OR p.cd_acode = :1
WHERE x.wh_posi = :2;

-- @xml CR04
-- all lots of the product (scanned code, article code or label)
SELECT wh_mkdate, wh_posi, wh_su, wh_plt_su, wh_user, wh_qrcode AS doc_seq, wh_qrcode, cd_prod, cd_name
FROM crox_lot WHERE cd_prod = :1 OR cd_acode = :1 OR wh_qrcode = :1
ORDER BY wh_posi, wh_mkdate;

-- @xml CR07
-- stock inquiry: the product's lots (code or article code) in the bins that begin with :2
SELECT wh_mkdate, wh_posi, wh_su, wh_plt_su, wh_user, cd_prod, cd_name
FROM crox_lot WHERE (cd_prod = :1 OR cd_acode = :1) AND wh_posi LIKE COALESCE(:2, '') || '%'
ORDER BY wh_posi, wh_mkdate;

-- @xml CRB7
-- stock inquiry by label: the lots whose label begins with :1
SELECT wh_mkdate, wh_posi, wh_su, wh_plt_su, wh_user, cd_prod, cd_name
FROM crox_lot WHERE wh_qrcode LIKE :1 || '%'
ORDER BY wh_posi, wh_mkdate;

-- @xml CR31
SELECT o.sl_date, o.sl_seq, o.sl_cust, COALESCE(c.cp_sang, o.sl_cust) AS cp_sang, o.sl_rem, o.sl_stat, o.sl_docseq
FROM crox_preout o LEFT JOIN crox_cust c ON c.cd_code = o.sl_cust
WHERE o.sl_date = :1 ORDER BY o.sl_seq;

-- @json CR32
-- a new pre-shipment (no sl_seq yet) takes the day's next number
MERGE INTO crox_preout (sl_date, sl_seq, sl_cust, sl_rem, sl_stat, sl_docseq, sl_user) KEY (sl_date, sl_seq)
SELECT :sl_date, k.seq, :sl_cust, :sl_rem, COALESCE(NULLIF(CAST(:sl_stat AS VARCHAR), ''), '1'),
       COALESCE(NULLIF(CAST(:sl_docseq AS VARCHAR), ''), :sl_date || k.seq), :sl_user
FROM (SELECT COALESCE(NULLIF(CAST(:sl_seq AS VARCHAR), ''),
             LPAD(CAST(COALESCE(MAX(CAST(sl_seq AS INT)), 0) + 1 AS VARCHAR), 10, '0')) AS seq
      FROM crox_preout WHERE sl_date = :sl_date) k;

-- @json CR33
UPDATE crox_preout SET sl_stat = '2' WHERE sl_date = :sl_date AND sl_seq = :sl_seq;

-- @json CR73
INSERT INTO crox_label (lb_kind, lb_code, lb_user, lb_seq)
SELECT 'QR', :sqr_cd, :user, :seq FROM DUAL
WHERE NOT EXISTS (SELECT 1 FROM crox_label WHERE lb_kind = 'QR' AND lb_code = :sqr_cd);

-- @xml CR74
-- "1" first when the label :1 is already registered, then every registered label
SELECT '1' AS p_barcode, 1 AS cnt, 0 AS k FROM crox_label WHERE lb_kind = 'QR' AND lb_code = :1
UNION ALL
SELECT lb_code, 1, 1 FROM crox_label WHERE lb_kind = 'QR'
ORDER BY k, p_barcode;

-- @json CR93
INSERT INTO crox_label (lb_kind, lb_code, lb_user, lb_seq)
SELECT 'EOM', :sqr_cd, :user, :seq FROM DUAL
WHERE NOT EXISTS (SELECT 1 FROM crox_label WHERE lb_kind = 'EOM' AND lb_code = :sqr_cd);

-- @xml CR94
-- as CR74, for EOM labels
SELECT '1' AS p_barcode, 1 AS cnt, 0 AS k FROM crox_label WHERE lb_kind = 'EOM' AND lb_code = :1
UNION ALL
SELECT lb_code, 1, 1 FROM crox_label WHERE lb_kind = 'EOM'
ORDER BY k, p_barcode;
