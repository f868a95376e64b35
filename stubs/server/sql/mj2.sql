-- Stand-in data for modes mjp1 (database manjun, menu mjp01Activity) and uc (database ucarlix, menu
-- ujp01Activity), part mj2: shipping and receiving of goods and materials against issue orders, stock
-- inquiry and barcode lookup, transfer statements and parcel moves, disposal and samples, purchase
-- receipts, laver consumption in production, sales orders (shipment, closing, returns), finished-goods
-- shipment, and the uc material screens (service material requests, consumable claims, warehouse counts).
-- Builds on part mj1's mj_ tables (mj.sql: warehouses, products, customers, stock ledger, lot moves,
-- production orders) and adds the mj2_ tables below. Not the company's data: plain invented rows.
-- Format: stubs/server/README.md.

-- @schema
-- issue orders (출고지시) from one department to another: web_su ordered, sl_box shipped (MJ45),
-- sl_cbox received (MJ48); sl_mkdate '00000000' until the shipment names the make date
CREATE TABLE mj2_issue (
  sl_key INT AUTO_INCREMENT PRIMARY KEY,
  sl_date VARCHAR(8),
  sl_mkdate VARCHAR(8) DEFAULT '00000000',
  sl_cont1 VARCHAR(20),
  sl_depart_dept VARCHAR(20),
  sl_depart_user VARCHAR(20),
  sl_depart_wh VARCHAR(20),
  sl_dest_dept VARCHAR(20),
  sl_dest_user VARCHAR(20) DEFAULT '',
  sl_dest_wh VARCHAR(20) DEFAULT '',
  web_su INT DEFAULT 0,
  sl_appr_su INT DEFAULT 0,
  sl_read_su INT DEFAULT 0,
  sl_box INT DEFAULT 0,
  sl_cbox INT DEFAULT 0,
  sl_cust VARCHAR(20) DEFAULT '0000000',
  pdoc_seq VARCHAR(40) DEFAULT '',
  sl_doc VARCHAR(40) DEFAULT '',
  sl_rem VARCHAR(200) DEFAULT '',
  sl_depart_date VARCHAR(8),
  sl_in_date VARCHAR(8),
  sl_close VARCHAR(1) DEFAULT '0'
);
-- sales orders (수주) of department so_dept, one row per line: so_qty ordered, so_out shipped (MJS7), so_ret
-- taken back (MJJ9)
CREATE TABLE mj2_sale (
  so_line VARCHAR(20) PRIMARY KEY,
  so_orderno VARCHAR(20),
  so_dept VARCHAR(20),
  so_date VARCHAR(8),
  so_cust VARCHAR(20),
  so_acode VARCHAR(20) DEFAULT 'A1',
  so_pcode VARCHAR(20),
  so_qty INT DEFAULT 0,
  so_out INT DEFAULT 0,
  so_ret INT DEFAULT 0,
  so_booking VARCHAR(1) DEFAULT '0',
  so_booking_cust VARCHAR(20) DEFAULT '0000000',
  so_close VARCHAR(1) DEFAULT '0'
);
-- sales return documents (반품전표): rt_su of rt_pcode back from order rt_orderno, booked by MJJ9
CREATE TABLE mj2_ret (
  rt_docseq VARCHAR(20),
  rt_orderno VARCHAR(20),
  rt_pcode VARCHAR(20),
  rt_mkdate VARCHAR(8),
  rt_su INT DEFAULT 0,
  rt_done VARCHAR(1) DEFAULT '0'
);
-- transfer statements (이체명세서, MJ75/MJ76, qtype 11) and parcel / move documents (MJ72/MJ74, qtype
-- 11 or 21): tr_doc = date + 10-digit seq, one row per line tr_slno; tr_out moved so far
CREATE TABLE mj2_tran (
  tr_doc VARCHAR(18),
  tr_slno VARCHAR(4),
  tr_type VARCHAR(2),
  tr_dept VARCHAR(20),
  tr_pcode VARCHAR(20),
  tr_qty INT DEFAULT 0,
  tr_out INT DEFAULT 0,
  tr_out_wh VARCHAR(20),
  tr_in_wh VARCHAR(20) DEFAULT '',
  tr_mngtp2 VARCHAR(20) DEFAULT '',
  tr_cont6 VARCHAR(20) DEFAULT '',
  tr_cust VARCHAR(20) DEFAULT '0000000',
  PRIMARY KEY (tr_doc, tr_slno)
);
-- disposal (0441) and sample (0668) requests of a day: dp_qty asked, dp_done booked by MJ97
CREATE TABLE mj2_disp (
  dp_doc VARCHAR(20) PRIMARY KEY,
  dp_type VARCHAR(4),
  dp_date VARCHAR(8),
  dp_dept VARCHAR(20),
  dp_pcode VARCHAR(20),
  dp_whcd VARCHAR(20),
  dp_mkdate VARCHAR(8),
  dp_qty INT DEFAULT 0,
  dp_done INT DEFAULT 0
);
-- purchase orders (구매발주), one row per line po_seq: po_qty ordered, po_in received (MJ96)
CREATE TABLE mj2_po (
  po_orderno VARCHAR(20),
  po_seq VARCHAR(4),
  po_pcode VARCHAR(20),
  po_qty INT DEFAULT 0,
  po_sample INT DEFAULT 0,
  po_in INT DEFAULT 0,
  po_selldt VARCHAR(8),
  po_cust VARCHAR(20),
  po_sales_cust VARCHAR(20) DEFAULT '',
  po_cont6 VARCHAR(20) DEFAULT '',
  po_cont7 VARCHAR(4) DEFAULT '111',
  po_manu_num VARCHAR(20) DEFAULT '',
  PRIMARY KEY (po_orderno, po_seq)
);
-- uc: service material requests per employee and day (ycbarp07 asks, ycbarp071/073 issue: rq_out)
CREATE TABLE mj2_ureq (
  rq_date VARCHAR(8),
  rq_sabun VARCHAR(20),
  rq_seq INT,
  rq_dept VARCHAR(20),
  rq_prod VARCHAR(20),
  rq_su INT DEFAULT 0,
  rq_cfm VARCHAR(1) DEFAULT '',
  rq_out INT DEFAULT 0,
  rq_out_sabun VARCHAR(20),
  rq_out_date VARCHAR(8),
  PRIMARY KEY (rq_date, rq_sabun, rq_seq)
);
-- uc: consumable claims per employee and day (ujp03p01 claims, ujp03p02 hands out: cl_out)
CREATE TABLE mj2_uclaim (
  cl_date VARCHAR(8),
  cl_sabun VARCHAR(20),
  cl_seq INT,
  cl_dept VARCHAR(20),
  cl_prod VARCHAR(20),
  cl_cha VARCHAR(2) DEFAULT '01',
  cl_su INT DEFAULT 0,
  cl_cfm VARCHAR(1) DEFAULT '',
  cl_rem VARCHAR(200) DEFAULT '',
  cl_out INT DEFAULT 0,
  cl_out_sabun VARCHAR(20),
  cl_out_date VARCHAR(8),
  PRIMARY KEY (cl_date, cl_sabun, cl_seq)
);
-- uc: barcode counts per warehouse (ujp02p01, UJ01 / UJ02)
CREATE TABLE mj2_whcnt (
  wc_id INT AUTO_INCREMENT PRIMARY KEY,
  wc_code VARCHAR(20),
  wc_date VARCHAR(8),
  wc_barcode VARCHAR(60),
  wc_pcode VARCHAR(20),
  wc_su INT DEFAULT 0,
  wc_user VARCHAR(20),
  wc_tm VARCHAR(20)
);

-- an issue order as MJ44 (to ship) and MJ46 (to receive) list it; key_no, doc_no and sl_close are for their filters
CREATE VIEW mj2_issue_line AS
SELECT CAST(i.sl_key AS VARCHAR) AS "sl_key", i.sl_mkdate AS "sl_mkdate", i.sl_date AS "sl_date",
       i.sl_cont1 AS "sl_cont1", COALESCE(p.cd_lname, i.sl_cont1) AS "p_name",
       i.sl_dest_dept AS "sl_dest_dept", COALESCE(dd.dept_name, ' ') AS "dest_nm",
       i.sl_depart_dept AS "sl_depart_dept", i.sl_depart_wh AS "sl_depart", COALESCE(NULLIF(i.sl_dest_wh, ''), ' ') AS "sl_dest",
       COALESCE(pd.dept_name, ' ') AS "depart_nm", i.sl_box AS "sl_box",
       COALESCE(NULLIF(i.sl_depart_user, ''), ' ') AS "sl_depart_user", COALESCE(pu.user_name, ' ') AS "depart_user_nm",
       COALESCE(NULLIF(i.sl_dest_user, ''), ' ') AS "sl_dest_user", COALESCE(du.user_name, ' ') AS "dest_user_nm",
       COALESCE(NULLIF(i.sl_doc, ''), ' ') AS "sl_doc", COALESCE(NULLIF(i.sl_rem, ''), ' ') AS "sl_rem",
       i.sl_date AS "sl_tm", i.sl_cbox AS "sl_cbox", i.sl_cust AS "sl_cust",
       COALESCE(NULLIF(i.pdoc_seq, ''), ' ') AS "pdoc_seq", i.web_su AS "web_su", i.sl_read_su AS "sl_read_su",
       i.sl_appr_su AS "sl_appr_su", i.sl_depart_date AS "sl_depart_date", COALESCE(p.cd_boxin, 1) AS "p_boxin",
       i.sl_key AS "key_no", i.sl_doc AS "doc_no", i.sl_close AS "sl_close"
  FROM mj2_issue i
  LEFT JOIN mj_prod p ON p.cd_code = i.sl_cont1
  LEFT JOIN mj_dept dd ON dd.dept_code = i.sl_dest_dept
  LEFT JOIN mj_dept pd ON pd.dept_code = i.sl_depart_dept
  LEFT JOIN mj_user pu ON pu.user_id = i.sl_depart_user
  LEFT JOIN mj_user du ON du.user_id = i.sl_dest_user;
-- a line of a transfer statement (MJ75) or parcel / move document (MJ72)
CREATE VIEW mj2_tran_line AS
SELECT t.tr_pcode AS "sl_cont1", COALESCE(p.cd_lname, t.tr_pcode) AS "cd_longname", t.tr_qty AS "tr_qty",
       COALESCE(NULLIF(t.tr_cont6, ''), ' ') AS "sl_cont6", COALESCE(NULLIF(t.tr_mngtp2, ''), ' ') AS "sl_cont2",
       t.tr_out_wh AS "cd_code", t.tr_dept AS "mng_tp1", COALESCE(d.dept_name, t.tr_dept) AS "mng_tp1_nm",
       t.tr_slno AS "sl_slno", COALESCE(NULLIF(t.tr_in_wh, ''), ' ') AS "in_whcd", t.tr_out_wh AS "out_whcd",
       COALESCE(w.wh_name, t.tr_out_wh) AS "out_whcd_nm", t.tr_out AS "out_su", t.tr_cust AS "cust_cd",
       COALESCE(p.cd_boxin, 1) AS "cd_boxin", t.tr_doc AS "tr_doc", t.tr_type AS "tr_type"
  FROM mj2_tran t
  LEFT JOIN mj_prod p ON p.cd_code = t.tr_pcode
  LEFT JOIN mj_dept d ON d.dept_code = t.tr_dept
  LEFT JOIN mj_wh w ON w.wh_code = t.tr_out_wh;
-- a sales order line (MJ08, MJ07, MJJ7)
CREATE VIEW mj2_sale_line AS
SELECT s.so_orderno AS "sl_orderno", s.so_pcode AS "sl_cont1", COALESCE(p.cd_lname, s.so_pcode) AS "cd_longname",
       s.so_qty AS "so_qty", s.so_out AS "out_su", s.so_ret AS "so_ret", s.so_cust AS "sl_cont2",
       COALESCE(c.cu_name, s.so_cust) AS "sang", s.so_acode AS "sl_acode", s.so_booking AS "booking",
       s.so_booking_cust AS "booking_sl_cont2", ' ' AS "cd_return02", s.so_line AS "cd_return01",
       COALESCE(p.cd_boxin, 1) AS "cd_boxin", s.so_date AS "so_date", s.so_dept AS "so_dept", s.so_close AS "so_close"
  FROM mj2_sale s
  LEFT JOIN mj_prod p ON p.cd_code = s.so_pcode
  LEFT JOIN mj_cust c ON c.cu_code = s.so_cust;

-- more stock: an older lot of P2001 (the FIFO warnings) and material R3002 for the box split
INSERT INTO mj_stock (st_type, st_date, st_whcd, st_pcode, st_mkdate, st_cust, st_doc, st_su, st_user) VALUES
  ('ST01', '20231220', 'M120', 'P2001', '20231220', 'C004', '202312200000000001', 10, 'utest');
-- parcel moves (b20) go to the department's type-5 place
MERGE INTO mj_whmap (wm_code, wm_key, wm_whcd) KEY (wm_code, wm_key) VALUES ('DS03', '51100', 'S01'), ('DS03', '52210', 'S01');

-- issue orders of today from the sales department (1100) to production (2210), and one shipped the
-- other way, to be received
INSERT INTO mj2_issue (sl_date, sl_mkdate, sl_cont1, sl_depart_dept, sl_depart_user, sl_depart_wh, sl_dest_dept,
    sl_dest_wh, web_su, sl_cust, sl_doc, sl_depart_date) VALUES
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '00000000', 'P2002', '1100', 'utest', 'M120', '2210', 'M220', 30, '0000000', 'IS0001', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd')),
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '00000000', 'P2001', '1100', 'utest', 'M120', '2210', 'M220', 5, '0000000', 'IS0002', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd')),
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '00000000', 'R3001', '1100', 'utest', 'M130', '2210', 'M230', 6, '0000000', 'IS0003', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd')),
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '20231215', 'R3002', '1100', 'utest', 'M130', '2210', 'M230', 10, 'C001', 'IS0004', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'));
INSERT INTO mj2_issue (sl_date, sl_mkdate, sl_cont1, sl_depart_dept, sl_depart_user, sl_depart_wh, sl_dest_dept,
    sl_dest_wh, web_su, sl_box, sl_cust, sl_doc, sl_depart_date) VALUES
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '20231201', 'R3001', '2210', 'ptest', 'M230', '1100', 'M130', 12, 12, 'C001', 'IS0005', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'));

-- sales orders of the sales department: A (today, finished-goods shipment), B (shipped by scanning), C (to be
-- closed), D (shipped, returns)
INSERT INTO mj2_sale (so_line, so_orderno, so_dept, so_date, so_cust, so_pcode, so_qty, so_out) VALUES
  ('SO-A1', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd') || '0000000011', '1100', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), 'C005', 'P2002', 10, 0),
  ('SO-B1', '202401150000000021', '1100', '20240115', 'C005', 'P2002', 8, 0),
  ('SO-C1', '202401150000000022', '1100', '20240115', 'C004', 'P2001', 4, 0),
  ('SO-D1', '202401150000000031', '1100', '20240115', 'C004', 'P2001', 6, 6);
INSERT INTO mj2_ret (rt_docseq, rt_orderno, rt_pcode, rt_mkdate, rt_su) VALUES
  ('RT0001', '202401150000000031', 'P2001', '20240103', 2);

-- a parcel document (qtype 21) and a transfer statement (qtype 11) of the sales department, and a
-- statement dated in the future
INSERT INTO mj2_tran (tr_doc, tr_slno, tr_type, tr_dept, tr_pcode, tr_qty, tr_out_wh, tr_in_wh, tr_mngtp2) VALUES
  ('202401150000000041', '001', '21', '1100', 'P2001', 3, 'M120', '', ''),
  ('202401150000000051', '001', '11', '1100', 'P2001', 4, 'M120', 'M220', 'B2'),
  (FORMATDATETIME(DATEADD(DAY, 2, CURRENT_DATE), 'yyyyMMdd') || '0000000052', '001', '11', '1100', 'P2002', 2, 'M120', 'M220', 'B2');

-- today's disposal and sample requests of the sales department
INSERT INTO mj2_disp (dp_doc, dp_type, dp_date, dp_dept, dp_pcode, dp_whcd, dp_mkdate, dp_qty) VALUES
  ('DP0001', '0441', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '1100', 'P2001', 'M120', '20240103', 2),
  ('SP0001', '0668', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), '1100', 'P2002', 'M120', '20240103', 1);

-- a purchase order for material R3001 from supplier C001, maker A (DS08 A = M130), and one of two lines from
-- supplier C002, maker B (DS10 B = M220)
INSERT INTO mj2_po (po_orderno, po_seq, po_pcode, po_qty, po_selldt, po_cust, po_cont6) VALUES
  ('202401150000000061', '1', 'R3001', 12, '20240301', 'C001', 'A'),
  ('202401150000000062', '1', 'R3002', 6, '20240301', 'C002', 'B'),
  ('202401150000000062', '2', 'R3001', 6, '20240301', 'C002', 'B');

-- uc: today's service material requests and consumable claims (items: pickers' 0985 and 0011 codes)
INSERT INTO mj2_ureq (rq_date, rq_sabun, rq_seq, rq_dept, rq_prod, rq_su, rq_cfm) VALUES
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), 'utest', 1, '1100', 'S001', 5, 'Y'),
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), 'utest', 2, '1100', 'S002', 3, 'Y'),
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), 'ptest', 1, '2210', 'S001', 2, '');
INSERT INTO mj2_uclaim (cl_date, cl_sabun, cl_seq, cl_dept, cl_prod, cl_su, cl_cfm) VALUES
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), 'utest', 1, '1100', 'S001', 2, 'Y'),
  (FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), 'utest', 2, '1100', 'S002', 1, '');

-- ==================== names and counts ====================

-- warehouse names (sent as WH14 and as wh14): the plant's warehouses, else the zones of the code list
-- @name WH14
SELECT COALESCE((SELECT wh_name FROM mj_wh WHERE wh_code = :1),
                (SELECT cd_lname FROM pickers_code WHERE cd_type = 'WH14' AND cd_code = :1));

-- product names (ujp02p01): the plant's products, else the items of the code list
-- @name M985
SELECT COALESCE((SELECT cd_lname FROM mj_prod WHERE cd_code = :1),
                (SELECT cd_lname FROM pickers_code WHERE cd_type IN ('0985', '0011') AND cd_code = :1));

-- products whose code or barcode is the scan (mjp01b15)
-- @count 0985 [manjun, ucarlix]
SELECT COUNT(*) FROM mj_prod WHERE cd_code = :1 OR cd_barcode = :1;

-- codef2ptype U002 from mjp01b15 (several products match a scan): products of the plant whose code,
-- name or barcode is LIKE :2
-- @xml U002 [manjun]
SELECT cd_code AS "cd_code", cd_lname AS "cd_lname" FROM mj_prod
 WHERE cd_code LIKE COALESCE(:2, '%') OR cd_lname LIKE COALESCE(:2, '%') OR cd_barcode LIKE COALESCE(:2, '%')
 ORDER BY cd_code;

-- ==================== issue orders: ship (mjp01b13, b13s1) and receive (mjp01b14, b14s1) ====================

-- issue orders of department :2 to ship, of date :1 (all dates when ""), document :3 (all when ""),
-- only the ones not yet shipped when :4 is given, closed ones too when :5 = '1'
-- @xml MJ44
SELECT * EXCEPT (key_no, doc_no, sl_close) FROM mj2_issue_line
 WHERE sl_depart_dept = :2
   AND (COALESCE(:1, '') = '' OR sl_date = :1)
   AND (COALESCE(:3, '') = '' OR doc_no = :3)
   AND (COALESCE(:4, '') = '' OR sl_box = 0)
   AND (sl_close = '0' OR :5 = '1')
 ORDER BY key_no;

-- shipments to department :2 of shipping date :1, document :3 (all when ""), only the ones not yet
-- received when :4 is given
-- @xml MJ46
SELECT * EXCEPT (web_su, sl_read_su, sl_appr_su, sl_depart_date, key_no, doc_no, sl_close) FROM mj2_issue_line
 WHERE sl_dest_dept = :2 AND sl_box > 0
   AND (COALESCE(:1, '') = '' OR sl_depart_date = :1)
   AND (COALESCE(:3, '') = '' OR doc_no = :3)
   AND (COALESCE(:4, '') = '' OR sl_cbox = 0)
 ORDER BY key_no;

-- stock of warehouse :1, product :2 at make date :3 (FIFO check "A")
-- @xml MJ27
SELECT CAST(SUM(st_su) AS INT) AS "wh_su", st_mkdate AS "wh_mkdate" FROM mj_stock
 WHERE st_whcd = :1 AND st_pcode = :2 AND st_mkdate = :3
 GROUP BY st_mkdate HAVING SUM(st_su) > 0;

-- stock of warehouse :1, product :2 with an earlier make date than :3 (FIFO check "B"), latest last
-- @xml MJ28
SELECT CAST(SUM(st_su) AS INT) AS "wh_su", st_mkdate AS "wh_mkdate" FROM mj_stock
 WHERE st_whcd = :1 AND st_pcode = :2 AND st_mkdate < :3
 GROUP BY st_mkdate HAVING SUM(st_su) > 0 ORDER BY st_mkdate;

-- a shipment: a new issue (SL_KEY 0) or the order's make date, lot and shipped quantity; the
-- quantity leaves the departing warehouse
-- @json MJ45
INSERT INTO mj2_issue (sl_date, sl_mkdate, sl_cont1, sl_depart_dept, sl_depart_user, sl_depart_wh, sl_dest_dept,
    sl_dest_user, sl_dest_wh, web_su, sl_box, sl_cust, pdoc_seq, sl_rem, sl_depart_date)
  SELECT FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), CAST(:sl_mkdate AS VARCHAR), CAST(:sl_cont1 AS VARCHAR),
         CAST(:sl_depart_dept AS VARCHAR), COALESCE(CAST(:sl_depart_user AS VARCHAR), CAST(:user AS VARCHAR)),
         CAST(:sl_depart_wh AS VARCHAR), CAST(:sl_dest_dept AS VARCHAR), COALESCE(:sl_dest_user, ''), COALESCE(:sl_dest_wh, ''),
         CAST(CAST(:sl_box AS DECIMAL(14, 2)) AS INT), CAST(CAST(:sl_box AS DECIMAL(14, 2)) AS INT),
         COALESCE(NULLIF(:sl_cust, ''), '0000000'), COALESCE(:pdoc_seq, ''), COALESCE(:sl_rem, ''),
         FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd')
    FROM (VALUES (1)) v(x) WHERE CAST(:sl_key AS VARCHAR) = '0';
UPDATE mj2_issue SET sl_mkdate = :sl_mkdate, sl_box = CAST(CAST(:sl_box AS DECIMAL(14, 2)) AS INT),
       sl_depart_wh = COALESCE(NULLIF(:sl_depart_wh, ''), sl_depart_wh),
       sl_cust = COALESCE(NULLIF(:sl_cust, ''), sl_cust), pdoc_seq = COALESCE(:pdoc_seq, pdoc_seq),
       sl_dest_user = COALESCE(NULLIF(:sl_dest_user, ''), sl_dest_user), sl_rem = COALESCE(:sl_rem, sl_rem),
       sl_depart_date = FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd')
 WHERE CAST(sl_key AS VARCHAR) = :sl_key;
INSERT INTO mj_stock (st_type, st_date, st_whcd, st_pcode, st_mkdate, st_cust, st_doc, st_su, st_user)
  VALUES ('MJ45', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), :sl_depart_wh, :sl_cont1, :sl_mkdate,
          COALESCE(NULLIF(:sl_cust, ''), '0000000'), :seq, -CAST(:sl_box AS DECIMAL(14, 2)), :user);

-- box split: the order keeps SL_BOX, the rest becomes a new order of its own
-- @json MJ55
INSERT INTO mj2_issue (sl_date, sl_mkdate, sl_cont1, sl_depart_dept, sl_depart_user, sl_depart_wh, sl_dest_dept,
    sl_dest_user, sl_dest_wh, web_su, sl_cust, pdoc_seq, sl_doc, sl_rem, sl_depart_date)
  SELECT sl_date, sl_mkdate, sl_cont1, sl_depart_dept, sl_depart_user, sl_depart_wh, sl_dest_dept, sl_dest_user,
         sl_dest_wh, COALESCE(NULLIF(sl_appr_su, 0), web_su) - CAST(CAST(:sl_box AS DECIMAL(14, 2)) AS INT),
         sl_cust, pdoc_seq, sl_doc, sl_rem, sl_depart_date
    FROM mj2_issue WHERE CAST(sl_key AS VARCHAR) = :sl_key;
UPDATE mj2_issue SET web_su = CAST(CAST(:sl_box AS DECIMAL(14, 2)) AS INT), sl_appr_su = 0
 WHERE CAST(sl_key AS VARCHAR) = :sl_key;

-- close (or reopen) an issue order
-- @json MJ59
UPDATE mj2_issue SET sl_close = CASE WHEN :sl_close = '1' THEN '1' ELSE '0' END WHERE CAST(sl_key AS VARCHAR) = :sl_key;

-- a receipt: the received quantity enters the receiving warehouse
-- @json MJ48
UPDATE mj2_issue SET sl_cbox = CAST(CAST(:sl_cbox AS DECIMAL(14, 2)) AS INT),
       sl_dest_wh = COALESCE(NULLIF(:sl_dest_wh, ''), sl_dest_wh),
       sl_dest_user = COALESCE(NULLIF(:sl_dest_user, ''), CAST(:user AS VARCHAR)), sl_in_date = FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd')
 WHERE CAST(sl_key AS VARCHAR) = :sl_key;
INSERT INTO mj_stock (st_type, st_date, st_whcd, st_pcode, st_mkdate, st_cust, st_doc, st_su, st_user)
  SELECT 'MJ48', FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd'), sl_dest_wh, sl_cont1, sl_mkdate, sl_cust, CAST(:seq AS VARCHAR),
         CAST(:sl_cbox AS DECIMAL(14, 2)), CAST(:user AS VARCHAR)
    FROM mj2_issue WHERE CAST(sl_key AS VARCHAR) = :sl_key;

-- codef2ptype from mjp01b14s1: product (MJ52) or material (MJ53) warehouses of department :1
-- @xml MJ52
SELECT wh_code AS "cd_code", wh_name AS "cd_lname" FROM mj_wh
 WHERE wh_kind = '2' AND wh_dept = :1 AND (wh_code LIKE COALESCE(:2, '%') OR wh_name LIKE COALESCE(:2, '%')) ORDER BY wh_code;

-- @xml MJ53
SELECT wh_code AS "cd_code", wh_name AS "cd_lname" FROM mj_wh
 WHERE wh_kind = '3' AND wh_dept = :1 AND (wh_code LIKE COALESCE(:2, '%') OR wh_name LIKE COALESCE(:2, '%')) ORDER BY wh_code;

-- ==================== stock inquiry (mjp01b15) and barcode lookup (mjp01b24) ====================

-- stock of product :1 (code or barcode) per warehouse, make date and customer
-- @xml MJ67
SELECT s.st_mkdate AS "wh_mkdate", CAST(SUM(s.st_su) AS INT) AS "wh_su", COALESCE(w.wh_name, s.st_whcd) AS "wh_posi_nm",
       COALESCE(c.cu_name, s.st_cust) AS "custcode_nm", MIN(s.st_doc) AS "doc_seq", p.cd_code AS "cd_prod",
       p.cd_lname AS "cd_name"
  FROM mj_stock s JOIN mj_prod p ON p.cd_code = s.st_pcode
  LEFT JOIN mj_wh w ON w.wh_code = s.st_whcd
  LEFT JOIN mj_cust c ON c.cu_code = s.st_cust
 WHERE p.cd_code = :1 OR p.cd_barcode = :1
 GROUP BY s.st_whcd, w.wh_name, s.st_mkdate, s.st_cust, c.cu_name, p.cd_code, p.cd_lname
HAVING SUM(s.st_su) > 0
 ORDER BY s.st_mkdate, s.st_whcd;

-- @xml MJ68
SELECT cd_code AS "cd_code", cd_lname AS "cd_lname" FROM mj_prod WHERE cd_code = :1 OR cd_barcode = :1;

-- ==================== transfer statements (mjp01b23) and parcel / stock moves (mjp01b20) ====================

-- lines of statement :1 + :2 (qtype :3, department :4) with what is still to move
-- @xml MJ75
SELECT sl_cont1, cd_longname, tr_qty AS "cd_amnt1", sl_cont6, sl_cont2, cd_code, mng_tp1, mng_tp1_nm, sl_slno, in_whcd,
       out_whcd, out_whcd_nm, out_su, cd_boxin
  FROM mj2_tran_line WHERE tr_doc = CAST(:1 AS VARCHAR) || CAST(:2 AS VARCHAR) AND tr_type = :3 AND mng_tp1 = :4
 ORDER BY sl_slno;

-- a statement line moved: out of the lot's warehouse into the statement's receiving warehouse
-- @json MJ76
INSERT INTO mj_stock (st_type, st_date, st_whcd, st_pcode, st_mkdate, st_cust, st_doc, st_su, st_user)
  VALUES (:wh_type, :sdate, :wh_posi, :wh_pcode, :wh_mkdate, COALESCE(NULLIF(:wh_cust, ''), '0000000'), :doc_seq,
          -CAST(:wh_su AS DECIMAL(14, 2)), :user);
INSERT INTO mj_stock (st_type, st_date, st_whcd, st_pcode, st_mkdate, st_cust, st_doc, st_su, st_user)
  VALUES (:wh_type, :sdate, :wh_dest, :wh_pcode, :wh_mkdate, COALESCE(NULLIF(:wh_cust, ''), '0000000'), :doc_seq,
          CAST(:wh_su AS DECIMAL(14, 2)), :user);
UPDATE mj2_tran SET tr_out = tr_out + CAST(CAST(:wh_su AS DECIMAL(14, 2)) AS INT)
 WHERE tr_doc || tr_slno = :doc_seq AND tr_pcode = :wh_pcode;

-- lines of document :1 + :2 (qtype :3, department :4); cd_amnt1 = still to move
-- @xml MJ72
SELECT sl_cont1, cd_longname, tr_qty - out_su AS "cd_amnt1", sl_cont6, sl_cont2, cd_code, mng_tp1, mng_tp1_nm, out_whcd_nm,
       cust_cd, cd_boxin
  FROM mj2_tran_line WHERE tr_doc = CAST(:1 AS VARCHAR) || CAST(:2 AS VARCHAR) AND tr_type = :3 AND mng_tp1 = :4
 ORDER BY sl_slno;

-- a parcel / stock move (SM01, SM02): out of the lot's warehouse into the department's type-5 place
-- (doc_seq = document + qtype)
-- @json MJ74
INSERT INTO mj_stock (st_type, st_date, st_whcd, st_pcode, st_mkdate, st_cust, st_doc, st_su, st_user)
  VALUES (:wh_type, :sdate, :wh_posi, :wh_pcode, :wh_mkdate, COALESCE(NULLIF(:wh_cust, ''), '0000000'), :doc_seq,
          -CAST(:wh_su AS DECIMAL(14, 2)), :user);
INSERT INTO mj_stock (st_type, st_date, st_whcd, st_pcode, st_mkdate, st_cust, st_doc, st_su, st_user)
  VALUES (:wh_type, :sdate, :wh_dest, :wh_pcode, :wh_mkdate, COALESCE(NULLIF(:wh_cust, ''), '0000000'), :doc_seq,
          CAST(:wh_su AS DECIMAL(14, 2)), :user);
UPDATE mj2_tran SET tr_out = tr_out + CAST(CAST(:wh_su AS DECIMAL(14, 2)) AS INT)
 WHERE tr_doc = LEFT(CAST(:doc_seq AS VARCHAR), 18) AND tr_pcode = :wh_pcode
   AND tr_slno = (SELECT MIN(x.tr_slno) FROM mj2_tran x WHERE x.tr_doc = LEFT(CAST(:doc_seq AS VARCHAR), 18) AND x.tr_pcode = :wh_pcode);

-- ==================== disposal and samples (mjp01b16) ====================

-- requests of type :1 (0441 disposal, 0668 sample) of date :2 and department :3 with what is left
-- @xml MJ71
SELECT d.dp_qty AS "wh_su", d.dp_qty - d.dp_done AS "zan_su", d.dp_pcode AS "sl_cont1",
       COALESCE(p.cd_lname, d.dp_pcode) AS "pname", d.dp_whcd AS "wh14_cd", COALESCE(w.wh_name, d.dp_whcd) AS "wh14_cd_nm",
       d.dp_mkdate AS "wh_mkdate", d.dp_doc AS "doc_seq", d.dp_pcode AS "gsb_jcode"
  FROM mj2_disp d
  LEFT JOIN mj_prod p ON p.cd_code = d.dp_pcode
  LEFT JOIN mj_wh w ON w.wh_code = d.dp_whcd
 WHERE d.dp_type = :1 AND d.dp_date = :2 AND d.dp_dept = :3 AND d.dp_qty > d.dp_done
 ORDER BY d.dp_doc;

-- the chosen lots leave their warehouse (RD01 disposal, SP01 sample); nothing chosen gives 0000000000
-- @json MJ97
INSERT INTO mj_stock (st_type, st_date, st_whcd, st_pcode, st_mkdate, st_cust, st_doc, st_su, st_user)
  SELECT CAST(:wh_type AS VARCHAR), CAST(:sdate AS VARCHAR), CAST(:wh_posi AS VARCHAR), CAST(:wh_pcode AS VARCHAR),
         CAST(:wh_mkdate AS VARCHAR),
         COALESCE((SELECT MIN(s.st_cust) FROM mj_stock s WHERE s.st_whcd = :wh_posi AND s.st_pcode = :wh_pcode
                      AND s.st_mkdate = :wh_mkdate), '0000000'), CAST(:doc_seq AS VARCHAR), -CAST(:wh_su AS DECIMAL(14, 2)),
         CAST(:user AS VARCHAR)
    FROM (VALUES (1)) v(x) WHERE COALESCE(:wh_pcode, '') <> '';
UPDATE mj2_disp SET dp_done = dp_done + CAST(CAST(:wh_su AS DECIMAL(14, 2)) AS INT) WHERE dp_doc = :doc_seq;
SELECT CAST(:seq AS VARCHAR) FROM (VALUES (1)) v(x) WHERE COALESCE(:wh_pcode, '') <> '';

-- ==================== purchase receipts (mjp01b18, b18s) ====================

-- lines of purchase order :1 with what is still to receive; dev_orderno = the order no. and the line no., which
-- b18s sends back as the line to receive (MJ99 :1, MJ96 doc_seq)
-- @xml MJ95
SELECT o.po_pcode AS "sl_cont1", COALESCE(p.cd_lname, o.po_pcode) AS "cd_longname", o.po_qty - o.po_in AS "cd_amnt1",
       o.po_sample AS "cd_amnt1_sample", o.po_cust AS "sl_cont2", COALESCE(c.cu_name, o.po_cust) AS "sang",
       o.po_cont7 AS "sl_cont7", o.po_selldt AS "dev_selldt", o.po_orderno || o.po_seq AS "dev_orderno",
       COALESCE(NULLIF(o.po_sales_cust, ''), ' ') AS "sl_scont03", COALESCE(NULLIF(o.po_manu_num, ''), ' ') AS "cd_returnas",
       o.po_cont6 AS "sl_cont6"
  FROM mj2_po o
  LEFT JOIN mj_prod p ON p.cd_code = o.po_pcode
  LEFT JOIN mj_cust c ON c.cu_code = o.po_cust
 WHERE o.po_orderno = :1
 ORDER BY o.po_seq;

-- the order line :1 (MJ95's dev_orderno) as a receipt into warehouse :2
-- @xml MJ99
SELECT o.po_qty - o.po_in AS "wk_su", COALESCE(NULLIF(:2, ''), ' ') AS "wh_posi", o.po_seq AS "dev_seq",
       o.po_in AS "make_su", 0 AS "to_su_sample", o.po_cust AS "sl_scont01", o.po_cont7 AS "sl_scont07",
       o.po_cust AS "ma02_sl_scont02", o.po_pcode AS "cd_code", COALESCE(p.cd_lname, o.po_pcode) AS "cd_longname"
  FROM mj2_po o LEFT JOIN mj_prod p ON p.cd_code = o.po_pcode
 WHERE o.po_orderno || o.po_seq = :1
 ORDER BY o.po_seq;

-- a receipt of a purchase order line (doc_seq = MJ95's dev_orderno) into warehouse wh_tcd
-- @json MJ96
UPDATE mj2_po SET po_in = po_in + CAST(CAST(:cd_amnt1 AS DECIMAL(14, 2)) AS INT) WHERE po_orderno || po_seq = :doc_seq AND po_seq = :dev_seq;
INSERT INTO mj_stock (st_type, st_date, st_whcd, st_pcode, st_mkdate, st_cust, st_doc, st_su, st_user)
  VALUES ('PO01', COALESCE(:sl_date, FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd')), :wh_tcd, :cd_code, :mkdate,
          COALESCE(NULLIF(:po_cust, ''), '0000000'), :doc_seq, CAST(:cd_amnt1 AS DECIMAL(14, 2)), :user);

-- ==================== laver consumption in production (mjp01b17m, b17, b17s1) ====================

-- production orders of date :1 and department :2 (mj1's mj_manu)
-- @xml MJ81
SELECT m.mn_cust AS "cd_custcode", m.mn_po_cust AS "cd_po_custcode", COALESCE(pc.cu_name, m.mn_po_cust) AS "cd_po_custcode_nm",
       COALESCE(c.cu_name, m.mn_cust) AS "cp_sang", m.mn_pcode AS "cd_pcode", COALESCE(p.cd_lname, m.mn_pcode) AS "cd_pname",
       COALESCE(p.cd_boxin, 1) AS "cd_boxin", COALESCE(p.cd_barcode, ' ') AS "cd_barcode", m.mn_dept AS "cd_dept",
       m.mn_whcd AS "wh_code", m.mn_date AS "sl_date", m.mn_seq AS "sl_seq", COALESCE(m.mn_rgst_dt, ' ') AS "rgst_dt",
       m.mn_box AS "mitcnv", m.mn_box AS "wh_box_su", m.mn_worksu AS "cd_worksu", m.mn_plt_su AS "plt_su",
       COALESCE(m.mn_out_date, ' ') AS "out_date"
  FROM mj_manu m
  LEFT JOIN mj_cust c ON c.cu_code = m.mn_cust
  LEFT JOIN mj_cust pc ON pc.cu_code = m.mn_po_cust
  LEFT JOIN mj_prod p ON p.cd_code = m.mn_pcode
 WHERE m.mn_date = :1 AND m.mn_dept = :2
 ORDER BY m.mn_seq;

-- dried laver of department :1 booked as consumed (OI01, mj1's MJA5) against production order :2 (date + seq)
-- @xml MJ84
SELECT * FROM mj_movelist WHERE "sl_type" = 'OI01' AND "sl_depart_dept" = :1 AND "sl_doc" = :2 ORDER BY "sl_key";

-- ==================== sales orders: ship (mjp01b19, b19s, b11), close, returns (mjp01b21, b21s) ====================

-- today's (date :1) open order lines of department :2, for the finished-goods shipment list (mjp01b11)
-- @xml MJ08
SELECT sl_orderno, sl_cont1, cd_longname, so_qty AS "cd_amnt1", out_su, sang, cd_boxin, booking, booking_sl_cont2,
       cd_return02, cd_return01
  FROM mj2_sale_line WHERE so_date = :1 AND so_dept = :2 AND so_close = '0'
 ORDER BY cd_return01;

-- lines of order :1 still to ship (closed ones too when :2 = '1')
-- @xml MJ07
SELECT sl_cont1, cd_longname, so_qty - out_su AS "cd_amnt1", sl_cont2, sang, sl_acode, booking, booking_sl_cont2,
       cd_return02, cd_return01, cd_boxin
  FROM mj2_sale_line WHERE sl_orderno = :1 AND (so_close = '0' OR :2 = '1')
 ORDER BY cd_return01;

-- stock lots of product :2 in warehouse :6 to ship order line :5 from (wk_su = still to ship)
-- @xml MJS1
SELECT s.so_qty - s.so_out AS "wk_su", k.st_whcd AS "wh_posi", k.st_mkdate AS "wh_mkdate",
       CAST(SUM(k.st_su) AS INT) AS "wh_ssu", CAST(ROW_NUMBER() OVER (ORDER BY k.st_mkdate) AS VARCHAR) AS "rownum",
       s.so_booking AS "booking", s.so_booking_cust AS "booking_sl_cont2", w.wh_dept AS "wh_dept",
       s.so_pcode AS "cd_code", COALESCE(p.cd_lname, s.so_pcode) AS "cd_longname"
  FROM mj2_sale s
  JOIN mj_stock k ON k.st_pcode = s.so_pcode AND k.st_whcd = :6
  LEFT JOIN mj_wh w ON w.wh_code = k.st_whcd
  LEFT JOIN mj_prod p ON p.cd_code = s.so_pcode
 WHERE s.so_line = :5 AND s.so_pcode = :2
 GROUP BY s.so_qty, s.so_out, k.st_whcd, k.st_mkdate, s.so_booking, s.so_booking_cust, w.wh_dept, s.so_pcode, p.cd_lname
HAVING SUM(k.st_su) > 0
 ORDER BY k.st_mkdate;

-- croxpposip from mjp01b19s / mjp01b21s: the warehouses of zone :1 (wh_mngtp2 A1, A2 .. are zone A's) that
-- hold product :2
-- @xml CR17 [manjun, ucarlix]
SELECT w.wh_code AS "wh_posi", CAST(SUM(k.st_su) AS INT) AS "wh_su", 0 AS "wh_plt_su"
  FROM mj_wh w JOIN mj_stock k ON k.st_whcd = w.wh_code AND k.st_pcode = :2
 WHERE w.wh_mngtp2 LIKE :1 || '%'
 GROUP BY w.wh_code HAVING SUM(k.st_su) > 0 ORDER BY w.wh_code;

-- the warehouse chosen there: the lots of product :2 for order :1 in warehouse :3 (all when ""; b21s pads the
-- pick with 0s on the left); b19s reads wk_su .. wh_dept, b21s wh_su .. sl_scont02
-- @xml CR42 [manjun, ucarlix]
SELECT s.so_qty - s.so_out AS "wk_su", k.st_whcd AS "wh_posi", k.st_mkdate AS "wh_mkdate",
       CAST(SUM(k.st_su) AS INT) AS "wh_ssu", CAST(SUM(k.st_su) AS INT) AS "wh_su",
       CAST(ROW_NUMBER() OVER (ORDER BY k.st_whcd, k.st_mkdate) AS VARCHAR) AS "rownum",
       s.so_booking AS "booking", s.so_booking_cust AS "booking_sl_cont2", s.so_booking AS "sl_scont01",
       s.so_booking_cust AS "sl_scont02", w.wh_dept AS "wh_dept", s.so_pcode AS "cd_code",
       COALESCE(p.cd_lname, s.so_pcode) AS "cd_longname"
  FROM mj2_sale s
  JOIN mj_stock k ON k.st_pcode = s.so_pcode AND (COALESCE(:3, '') = '' OR k.st_whcd = TRIM(LEADING '0' FROM :3))
  LEFT JOIN mj_wh w ON w.wh_code = k.st_whcd
  LEFT JOIN mj_prod p ON p.cd_code = s.so_pcode
 WHERE s.so_orderno = :1 AND s.so_pcode = :2
 GROUP BY s.so_qty, s.so_out, k.st_whcd, k.st_mkdate, s.so_booking, s.so_booking_cust, w.wh_dept, s.so_pcode, p.cd_lname
HAVING SUM(k.st_su) > 0
 ORDER BY k.st_whcd, k.st_mkdate;

-- a sale shipped from a lot: the lot's stock goes down, the order line's shipped quantity up
-- @json MJS7
INSERT INTO mj_stock (st_type, st_date, st_whcd, st_pcode, st_mkdate, st_cust, st_doc, st_su, st_user)
  VALUES (:wh_type, :wh_date, :wh_fposi, :cd_prod, :wh_mkdate,
          COALESCE((SELECT MIN(s.st_cust) FROM mj_stock s WHERE s.st_whcd = :wh_fposi AND s.st_pcode = :cd_prod
                       AND s.st_mkdate = :wh_mkdate), '0000000'), :doc_seq, -CAST(:wh_su AS DECIMAL(14, 2)), :user);
UPDATE mj2_sale SET so_out = so_out + CAST(CAST(:wh_su AS DECIMAL(14, 2)) AS INT) WHERE so_line = :cd_return01;

-- close (or reopen) an order line
-- @json MJ56
UPDATE mj2_sale SET so_close = CASE WHEN :sl_close = '1' THEN '1' ELSE '0' END WHERE so_line = :sl_key;

-- lines of order :1 that were shipped and can come back (cd_amnt1 = shipped less returned)
-- @xml MJJ7
SELECT sl_cont1, cd_longname, out_su - so_ret AS "cd_amnt1", sl_cont2, sang, sl_acode, booking, booking_sl_cont2,
       cd_return02, cd_return01
  FROM mj2_sale_line WHERE sl_orderno = :1 AND out_su > 0
 ORDER BY cd_return01;

-- return document :1 lines of product :2 not yet booked
-- @xml MJJ8
SELECT r.rt_su AS "wh_su", r.rt_mkdate AS "wh_mkdate", s.so_booking AS "sl_scont01", s.so_booking_cust AS "sl_scont02"
  FROM mj2_ret r JOIN mj2_sale s ON s.so_orderno = r.rt_orderno AND s.so_pcode = r.rt_pcode
 WHERE r.rt_docseq = :1 AND r.rt_pcode = :2 AND r.rt_done = '0'
   AND (COALESCE(:5, '') = '' OR s.so_line = :5);

-- book return document AG_DOCSEQ of order AG_ORG_DOCSEQ into warehouse AG_WH_CODE
-- @json MJJ9
INSERT INTO mj_stock (st_type, st_date, st_whcd, st_pcode, st_mkdate, st_cust, st_doc, st_su, st_user)
  SELECT 'RT01', CAST(:ag_date AS VARCHAR), CAST(:ag_wh_code AS VARCHAR), r.rt_pcode, r.rt_mkdate, s.so_cust, r.rt_docseq, r.rt_su,
         CAST(:user AS VARCHAR)
    FROM mj2_ret r JOIN mj2_sale s ON s.so_orderno = r.rt_orderno AND s.so_pcode = r.rt_pcode
   WHERE r.rt_docseq = :ag_docseq AND r.rt_orderno = :ag_org_docseq AND r.rt_done = '0';
UPDATE mj2_sale s SET so_ret = so_ret + COALESCE((SELECT SUM(r.rt_su) FROM mj2_ret r WHERE r.rt_docseq = :ag_docseq
       AND r.rt_orderno = s.so_orderno AND r.rt_pcode = s.so_pcode AND r.rt_done = '0'), 0)
 WHERE s.so_orderno = :ag_org_docseq;
UPDATE mj2_ret SET rt_done = '1' WHERE rt_docseq = :ag_docseq AND rt_orderno = :ag_org_docseq;

-- ==================== uc: service material requests (ycbarp072, ycbarp073, ycbarp071, 071s1) ====================

-- requested and issued quantities per material, dates :1..:2, department :3 (all when "")
-- @xml U034
SELECT r.rq_prod AS "sv_prod", COALESCE(k.cd_lname, r.rq_prod) AS "cd_name", SUM(r.rq_su) AS "req_su", SUM(r.rq_out) AS "out_su"
  FROM mj2_ureq r LEFT JOIN pickers_code k ON k.cd_type IN ('0985', '0011') AND k.cd_code = r.rq_prod
 WHERE r.rq_date BETWEEN :1 AND :2 AND (COALESCE(:3, '') = '' OR r.rq_dept = :3)
 GROUP BY r.rq_prod, k.cd_lname
 ORDER BY r.rq_prod;

-- the same per department, with how many employees asked (and confirmed); only open ones when :4 = '1'
-- @xml U032
SELECT r.rq_dept AS "dept_cd", COALESCE(d.dept_name, r.rq_dept) AS "dept_nm", r.rq_prod AS "sv_prod",
       COALESCE(k.cd_lname, r.rq_prod) AS "cd_name", SUM(r.rq_su) AS "req_su", COUNT(DISTINCT r.rq_sabun) AS "emp_cnt",
       COUNT(DISTINCT CASE WHEN r.rq_cfm = 'Y' THEN r.rq_sabun END) AS "cfm_cnt", SUM(r.rq_out) AS "out_su"
  FROM mj2_ureq r
  LEFT JOIN pickers_code k ON k.cd_type IN ('0985', '0011') AND k.cd_code = r.rq_prod
  LEFT JOIN mj_dept d ON d.dept_code = r.rq_dept
 WHERE r.rq_date BETWEEN :1 AND :2 AND (COALESCE(:3, '') = '' OR r.rq_dept = :3)
 GROUP BY r.rq_dept, d.dept_name, r.rq_prod, k.cd_lname
HAVING COALESCE(:4, '') <> '1' OR SUM(r.rq_out) < SUM(r.rq_su)
 ORDER BY r.rq_dept, r.rq_prod;

-- bulk issue: OUT_SU of a material spread over the department's requests of the period, oldest first
-- @json U033
UPDATE mj2_ureq u SET rq_out_sabun = :sv_out_sabun, rq_out_date = :sv_out_date,
       rq_out = LEAST(u.rq_su, GREATEST(0, CAST(CAST(:out_su AS DECIMAL(14, 2)) AS INT)
              - COALESCE((SELECT SUM(x.rq_su) FROM mj2_ureq x
                           WHERE x.rq_dept = u.rq_dept AND x.rq_prod = u.rq_prod AND x.rq_date BETWEEN :fdate AND :tdate
                             AND x.rq_date || x.rq_sabun || LPAD(CAST(x.rq_seq AS VARCHAR), 5, '0')
                               < u.rq_date || u.rq_sabun || LPAD(CAST(u.rq_seq AS VARCHAR), 5, '0')), 0)))
 WHERE u.rq_dept = :dept_cd AND u.rq_prod = :sv_prod AND u.rq_date BETWEEN :fdate AND :tdate;

-- requests per day and employee, dates :1..:2, department :3 and employee :4 (all when ""), open only when :5 = '1'
-- @xml U035
SELECT r.rq_date AS "sv_date", r.rq_sabun AS "sv_sabun", COALESCE(u.user_name, r.rq_sabun) AS "empl_name",
       r.rq_dept AS "dept_cd", COALESCE(d.dept_name, r.rq_dept) AS "dept_nm", COUNT(*) AS "prod_cnt",
       SUM(r.rq_su) AS "req_su", SUM(r.rq_out) AS "out_su"
  FROM mj2_ureq r
  LEFT JOIN mj_user u ON u.user_id = r.rq_sabun
  LEFT JOIN mj_dept d ON d.dept_code = r.rq_dept
 WHERE r.rq_date BETWEEN :1 AND :2 AND (COALESCE(:3, '') = '' OR r.rq_dept = :3)
   AND (COALESCE(:4, '') = '' OR r.rq_sabun = :4)
 GROUP BY r.rq_date, r.rq_sabun, u.user_name, r.rq_dept, d.dept_name
HAVING COALESCE(:5, '') <> '1' OR SUM(r.rq_out) < SUM(r.rq_su)
 ORDER BY r.rq_date, r.rq_sabun;

-- one employee's requests of day :1 (sv_csu = confirmed flag)
-- @xml U036
SELECT CAST(r.rq_seq AS VARCHAR) AS "sv_seq", r.rq_prod AS "sv_prod", COALESCE(k.cd_lname, r.rq_prod) AS "cd_name",
       r.rq_su AS "req_su", COALESCE(NULLIF(r.rq_cfm, ''), ' ') AS "sv_csu", r.rq_out AS "out_su"
  FROM mj2_ureq r LEFT JOIN pickers_code k ON k.cd_type IN ('0985', '0011') AND k.cd_code = r.rq_prod
 WHERE r.rq_date = :1 AND r.rq_sabun = :2
 ORDER BY r.rq_seq;

-- issue quantities per request line
-- @json U037
UPDATE mj2_ureq SET rq_out = CAST(CAST(:out_su AS DECIMAL(14, 2)) AS INT), rq_out_sabun = :sv_out_sabun,
       rq_out_date = :sv_out_date
 WHERE rq_date = :sv_date AND rq_sabun = :sv_sabun AND CAST(rq_seq AS VARCHAR) = :sv_seq;

-- ==================== uc: consumable claims (ujp03p02, ujp03p02s1) ====================

-- claims per day and employee, dates :1..:2, department :3 and employee :4 (all when ""), open only when :5 = '1'
-- @xml UJ23
SELECT c.cl_date AS "sv_date", c.cl_sabun AS "sv_sabun", COALESCE(u.user_name, c.cl_sabun) AS "empl_name",
       c.cl_dept AS "dept_cd", COALESCE(d.dept_name, c.cl_dept) AS "dept_nm", COUNT(*) AS "prod_cnt",
       SUM(c.cl_su) AS "req_su", SUM(c.cl_out) AS "out_su"
  FROM mj2_uclaim c
  LEFT JOIN mj_user u ON u.user_id = c.cl_sabun
  LEFT JOIN mj_dept d ON d.dept_code = c.cl_dept
 WHERE c.cl_date BETWEEN :1 AND :2 AND (COALESCE(:3, '') = '' OR c.cl_dept = :3)
   AND (COALESCE(:4, '') = '' OR c.cl_sabun = :4)
 GROUP BY c.cl_date, c.cl_sabun, u.user_name, c.cl_dept, d.dept_name
HAVING COALESCE(:5, '') <> '1' OR SUM(c.cl_out) < SUM(c.cl_su)
 ORDER BY c.cl_date, c.cl_sabun;

-- one employee's claims of day :1
-- @xml UJ24
SELECT CAST(c.cl_seq AS VARCHAR) AS "sv_seq", c.cl_prod AS "sv_prod", COALESCE(k.cd_lname, c.cl_prod) AS "cd_name",
       c.cl_cha AS "sv_cha", c.cl_su AS "req_su", COALESCE(NULLIF(c.cl_cfm, ''), ' ') AS "sv_csu",
       COALESCE(NULLIF(c.cl_rem, ''), ' ') AS "sv_rem", c.cl_out AS "out_su"
  FROM mj2_uclaim c LEFT JOIN pickers_code k ON k.cd_type IN ('0985', '0011') AND k.cd_code = c.cl_prod
 WHERE c.cl_date = :1 AND c.cl_sabun = :2
 ORDER BY c.cl_seq;

-- hand-out quantities per claim line
-- @json UJ26
UPDATE mj2_uclaim SET cl_out = CAST(CAST(:out_su AS DECIMAL(14, 2)) AS INT), cl_out_sabun = :sv_out_sabun,
       cl_out_date = :sv_out_date
 WHERE cl_date = :sv_date AND cl_sabun = :sv_sabun AND CAST(cl_seq AS VARCHAR) = :sv_seq;

-- ==================== uc: barcode counts per warehouse (ujp02p01) ====================

-- counts saved today (:2) for warehouse :1
-- @xml UJ02
SELECT CAST(w.wc_id AS VARCHAR) AS "wh_id", w.wc_pcode AS "wh_pcode",
       COALESCE(p.cd_lname, k.cd_lname, w.wc_pcode) AS "cd_name", w.wc_barcode AS "wh_barcode", w.wc_su AS "wh_su"
  FROM mj2_whcnt w
  LEFT JOIN mj_prod p ON p.cd_code = w.wc_pcode
  LEFT JOIN pickers_code k ON k.cd_type = '0985' AND k.cd_code = w.wc_pcode
 WHERE w.wc_code = :1 AND w.wc_date = :2
 ORDER BY w.wc_id;

-- @json UJ01
INSERT INTO mj2_whcnt (wc_code, wc_date, wc_barcode, wc_pcode, wc_su, wc_user, wc_tm)
  VALUES (:wh_code, :wh_date, :wh_barcode, :wh_pcode, CAST(CAST(:wh_su AS DECIMAL(14, 2)) AS INT), COALESCE(CAST(:wh_user AS VARCHAR), CAST(:user AS VARCHAR)), :wh_tm);
